/*
 * Runs a maths quiz screen that loads one question at a time from the Firebase Realtime Database
 * path content/maths/part{n}/{id}, where n is the sectionno extra plus one and id is a shared
 * question index. setQuestion fetches the question image and the answer letter. Each option view
 * compares a tap with that letter, turns the right option green and then shows prev and next.
 * Prev, next and the numbered horizontal panel all change id, reset the option borders, hide
 * navigation and call setQuestion again. Unpaid users are sent away after index 5, and stepping
 * past index 30 or pressing back returns to SectionList for section3.
 */
package com.lanronia.admin.navodaya;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanronia.admin.navodaya.utils.HorizontalAdapter;
import com.lanronia.admin.navodaya.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class MathsActivity extends AppCompatActivity{
    private static final String TAG = "Quiz";

    private TextView question;
    /**
     * answer holds the letter of the current question's correct option; because it starts empty,
     * taps made before the first load only mark the tapped option red. answerimage is the optional
     * explanation image URL shown after a correct tap.
     */
    private String answer="",answerimage;
    private TextView optionA,optionB,optionC,optionD,prev,next;
    private ImageView mQuestionImage;
    private ArrayList<String> databaseNameList,gifList;
    public Bitmap dialogImage=null;
    /**
     * Paid flag from the launching intent, defaulting to 0. The value 0 limits navigation and
     * hides the question panel, and the flag is passed back to SectionList on exit.
     */
    private int payment;
    private int padding;
    private LinearLayout linearLayout;
    private byte[] bytes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maths);
        databaseNameList=new ArrayList<>();
        databaseNameList.add("Maths");

        linearLayout= (LinearLayout)findViewById(R.id.llayout1);

        prev=(TextView)findViewById(R.id.prev);
        next=(TextView)findViewById(R.id.next);
        optionA = (TextView) findViewById(R.id.optionA);
        optionB = (TextView) findViewById(R.id.optionB);
        optionC = (TextView) findViewById(R.id.optionC);
        optionD = (TextView) findViewById(R.id.optionD);

        Intent intent= getIntent();
        // Defaults to 1 when the extra is absent, so the quiz then reads part2 because setQuestion
        // is always given section_no plus one.
        final int section_no = intent.getIntExtra("sectionno", 1);
        payment=intent.getIntExtra("payment", 0);

        mQuestionImage=(ImageView)findViewById(R.id.question1);

        // Plays the slide-down animation once, when the screen is created, not each time a new
        // question loads.
        Animation animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        mQuestionImage.startAnimation(animSlideDown);

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.slidepanel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Labels 1 to 30 for the panel; panel position p becomes question index p, so label 1
        // loads id 0.
        String hlist[]=new String[30];
        for(int i=0;i<30;i++)
        {
            hlist[i]=String.valueOf(i+1);
        }

        HorizontalAdapter horizontalAdapter=new HorizontalAdapter(hlist);
        recyclerView.setAdapter(horizontalAdapter);

        // Only payment decides here: the panel is hidden when payment is 0, whether or not a user
        // is signed in.
        if(FirebaseAuth.getInstance().getCurrentUser()==null || payment==0)
        {
            if(payment==0)
            recyclerView.setVisibility(View.GONE);
        }

        // Navigation stays hidden until the current question is answered correctly.
        prev.setVisibility(View.GONE);
        next.setVisibility(View.GONE);


        // Loads the first question, since id starts at 0.
        setQuestion(section_no+1);
        prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Resets all four options to the neutral border before the previous question
                // loads.
                optionA.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionB.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionC.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionD.setBackgroundResource(R.drawable.yellow_border_rectangle);
                prev.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
                // Steps back one question; a tap at id 0 makes id negative, so only the toast is
                // shown.
                id--;
                if (id>=0) {

                    setQuestion(section_no+1);

                }
                else
                {
                    Toast.makeText(MathsActivity.this, "No more Questions", Toast.LENGTH_SHORT).show();
                }

            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                id++;
                // Users without payment only get the first few questions
                if(FirebaseAuth.getInstance().getCurrentUser()==null || payment==0) {
                    // Past index 5 an unpaid user leaves the quiz: signed-in users go to
                    // MainActivity, others go to LoginActivity. Example: from id 5, next makes id
                    // 6, so indexes 0 to 5, six questions, are reachable this way.
                    if (payment == 0)
                        if (id>5)
                        {
                            if(FirebaseAuth.getInstance().getCurrentUser()!=null)
                            {
                                Intent intent=new Intent(MathsActivity.this, MainActivity.class);
                                finish();
                                startActivity(intent);
                            }
                            else
                            {
                                Intent intent=new Intent(MathsActivity.this, LoginActivity.class);
                                finish();
                                startActivity(intent);
                            }
                            // Returning skips loading a question for an activity that is
                            // finishing.
                            return;
                        }
                }
                // Indexes up to 30 load normally; one step beyond ends the section.
                if (id<=30)
                {
                    optionA.setBackgroundResource(R.drawable.yellow_border_rectangle);
                    optionB.setBackgroundResource(R.drawable.yellow_border_rectangle);
                    optionC.setBackgroundResource(R.drawable.yellow_border_rectangle);
                    optionD.setBackgroundResource(R.drawable.yellow_border_rectangle);
                    prev.setVisibility(View.GONE);
                    next.setVisibility(View.GONE);
                    setQuestion(section_no+1);
                }
                else
                {
                    // Uses the context field captured at construction to show the completion toast
                    // before leaving.
                    Toast.makeText(context, "પ્રકરણ પૂર્ણ!!!", Toast.LENGTH_SHORT).show();

                    // Returns to SectionList for section3 and carries payment so the list keeps
                    // the same access level.
                    Intent intent=new Intent(MathsActivity.this,SectionList.class);
                    intent.putExtra("sectionname","section3");
                    intent.putExtra("payment",payment);
                    finish();
                    startActivity(intent);
                }

            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Jumps straight to the tapped position's question. This path has no unpaid limit,
                // but the panel is hidden when payment is 0.
                id=position;
                optionA.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionB.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionC.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionD.setBackgroundResource(R.drawable.yellow_border_rectangle);
                prev.setVisibility(View.GONE);
                next.setVisibility(View.GONE);

                setQuestion(section_no+1);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        optionA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Compares case-insensitively with the loaded answer letter. On a match the chosen
                // option turns green, the other three turn red and navigation appears.
                if (answer.equalsIgnoreCase("A")) {
                    optionA.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    // Only questions with index below 20 show the explanation dialog; answerimage
                    // is null when the question has no explanation image.
                    if (id < 20)
                        alert(answerimage);

                } else {
                    // A wrong tap marks only this option red and leaves navigation hidden, so the
                    // user can try again.
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }
            }
        });

        // Same rule as option A, for letter B.
        optionB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (answer.equalsIgnoreCase("B")) {
                    optionB.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    if (id < 20)
                        alert(answerimage);


                } else {
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }
            }
        });

        // Same rule as option A, for letter C.
        optionC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (answer.equalsIgnoreCase("C")) {
                    optionC.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    if (id < 20)
                        alert(answerimage);


                } else {
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }

            }
        });

        // Same rule as option A, for letter D.
        optionD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (answer.equalsIgnoreCase("D")) {
                    optionD.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    if (id < 20)
                        alert(answerimage);


                } else {
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }


            }
        });
    }
    /**
     * Shows answerimage in a dialog with an OK button. Glide loads the image into a fresh
     * ImageView, shows the transback placeholder until it arrives and caches it on disk.
     */
    public void alert(String answerimage){
        Log.d(TAG, "alert: inside alert");
            AlertDialog.Builder builder = new AlertDialog.Builder(MathsActivity.this);
            builder.setTitle("");
            ImageView imageView = new ImageView(this);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.transback);
            Glide.with(MathsActivity.this)
                    .load(answerimage)
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            builder.setView(imageView);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }


            });
        Log.d(TAG, "alert: alert end");
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Widens the shown dialog's window to the full screen width, with height fitted to its
            // content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


    }
    @Override
    public void onBackPressed() {
        // After the default back handling, opens SectionList for section3 with the payment flag
        // and finishes this screen.
        super.onBackPressed();
        Intent intent=new Intent(MathsActivity.this,SectionList.class);
        intent.putExtra("sectionname","section3");
        intent.putExtra("payment",payment);
        finish();
        startActivity(intent);
    }
    /**
     * Current question index, shared by setQuestion, the option handlers, prev, next and the
     * panel; setQuestion reads it when it builds the path.
     */
    private int id=0;
    /**
     * Holds this activity for toasts raised inside listeners.
     */
    private Context context=MathsActivity.this;
    public void setQuestion(int section_no) {

        // Cleared first so that a question without an answerimage child does not reuse the
        // previous question's image.
        answerimage = null;
        // Example: section_no 2 and id 4 read content/maths/part2/4. A single-value listener reads
        // the node once instead of watching it.
        DatabaseReference database=FirebaseDatabase.getInstance().getReference().child("content").child("maths").child("part"+section_no).child(String.valueOf(id));
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node changes nothing, so the previous image and answer stay in place.
                if (dataSnapshot.exists()) {
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.transback);
                    // Expects image and answer children; toString on a missing one would throw.
                    Glide.with(MathsActivity.this)
                            .load(dataSnapshot.child("image").getValue().toString())
                            .apply(requestOptions)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mQuestionImage);
                    answer = dataSnapshot.child("answer").getValue().toString();
                    if(dataSnapshot.hasChild("answerimage"))
                    {
                        answerimage=dataSnapshot.child("answerimage").getValue().toString();
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Shows the database error message when the read fails or is refused.
                Toast.makeText(context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
