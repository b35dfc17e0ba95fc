/*
 * Runs an image-based multiple-choice quiz, loading each question from Firebase Realtime Database
 * by the zero-based index id. setQuestion fetches the node once, shows the image with Glide and
 * keeps the correct letter and an optional explanation. Each option listener checks a tap against
 * that letter, and only a correct tap reveals prev and next and shows the explanation dialog. The
 * prev button, the next button and the numbered strip each change id, reset the option backgrounds
 * and hide navigation again before reloading. With a payment extra of 0 the strip is hidden and
 * next leaves the quiz once id reaches 10.
 */
package com.lanronia.admin.navodaya;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanronia.admin.navodaya.models.ImageQuestion;
import com.lanronia.admin.navodaya.utils.HorizontalAdapter;
import com.lanronia.admin.navodaya.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class Quiz extends AppCompatActivity {
    private Context context=this;
    /**
     * Child key of the current question under the section node; prev can drive it to -1.
     */
    private int id=0;
    private int padding;
    private TextView prev;
    private TextView next;
    /**
     * Correct option letter from the loaded question, compared case-insensitively; while it is
     * empty no option tap counts as correct.
     */
    private String answer="";
    /**
     * Explanation from the question's optional "text" child; the dialog is shown only when this is
     * non-empty.
     */
    private String answerText="";
    private byte[] bytes;
    private LinearLayout linearLayout;
    private LinearLayout titlelayout;
    private TextView optionA;
    private TextView optionB;
    private TextView optionC;
    private TextView optionD;
    private TextView question;
    /**
     * 0 means free mode: no question strip, and next stops after ten questions.
     */
    private int payment=0;

    /**
     * Defaults to 1 when the extra is absent; questions are read from part(section_no+1), so the
     * default reads part2.
     */
    private int section_no;
    private static final String TAG = "Quiz";
    private ArrayList<String> gifList;
    private ArrayList<String> databaseNameList;


    private ImageView mQuestionImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        Intent intent=getIntent();
        payment =intent.getIntExtra("payment",0);
        section_no=intent.getIntExtra("sectionno",1);
        titlelayout=findViewById(R.id.llayout1);
        // Section 0 hides the header layout, which is the same view later stored in linearLayout.
        if(this.section_no==0){
            this.titlelayout.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.slidepanel);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(Quiz.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        // Labels "1" to "100"; tapping position p sets id to p, so label "5" loads id 4.
        String questionNumberList[] = new String[100];
        for(int i=0;i<100;i++){
            questionNumberList[i] = String.valueOf(i+1);
        }

        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(questionNumberList);
        recyclerView.setAdapter(horizontalAdapter);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Only payment decides here: the strip is hidden whenever payment is 0, whether or not a
        // user is signed in.
        if(user==null || payment==0){
            if(payment==0) {
                recyclerView.setVisibility(View.GONE);
            }
        }



        linearLayout = (LinearLayout) findViewById(R.id.llayout1);
        prev = (TextView) findViewById(R.id.prev);
        next = (TextView) findViewById(R.id.next);

        optionA = (TextView)findViewById(R.id.optionA);
        optionB = (TextView)findViewById(R.id.optionB);
        optionC = (TextView)findViewById(R.id.optionC);
        optionD = (TextView)findViewById(R.id.optionD);
        mQuestionImage = (ImageView)findViewById(R.id.question1);

        Animation animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        mQuestionImage.startAnimation(animSlideDown);
        // Navigation stays hidden until the current question is answered correctly.
        prev.setVisibility(View.GONE);
        next.setVisibility(View.GONE);

        setQuestion(section_no+1);

        prev.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                optionA.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionB.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionC.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionD.setBackgroundResource(R.drawable.yellow_border_rectangle);
                prev.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
                // Trace: at id 0, prev makes id -1 and shows the toast; at -1 the guard stops
                // further decrements and the toast appears again.
                if(id>=0) {

                    id--;
                }

                if(id>=0)
                    setQuestion(section_no+1);
                else
                    Toast.makeText(Quiz.this, "No more Questions", Toast.LENGTH_SHORT).show();
            }
        });



        next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // id is incremented before the check, so in free mode, pressing next at id 9 gives
                // 10 and leaves the quiz.
                id++;
                if(FirebaseAuth.getInstance().getCurrentUser()==null || payment==0) {
                    if (payment == 0) {
                        // The inner payment test is what gates this: the outer condition is also
                        // true whenever payment is 0.
                        if (id >= 10) {
                            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                Intent intent = new Intent(Quiz.this, MainActivity.class);
                                // Signed-in free users go to MainActivity and others to
                                // LoginActivity; this activity is finished in both cases.
                                finish();
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(Quiz.this, LoginActivity.class);
                                finish();
                                startActivity(intent);
                            }
                            return;

                        }
                    }
                }
                optionA.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionB.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionC.setBackgroundResource(R.drawable.yellow_border_rectangle);
                optionD.setBackgroundResource(R.drawable.yellow_border_rectangle);
                prev.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
                // Keys 0 to 99 match the strip's 100 labels; past that only the toast is shown.
                if(id<100) {
                    setQuestion(section_no+1);
                }
                else{
                    Toast.makeText(Quiz.this, "પ્રકરણ પૂર્ણ ", Toast.LENGTH_SHORT).show();

                }
            }
        });

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(Quiz.this, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {


                            id = position;

                        optionA.setBackgroundResource(R.drawable.yellow_border_rectangle);
                        optionB.setBackgroundResource(R.drawable.yellow_border_rectangle);
                        optionC.setBackgroundResource(R.drawable.yellow_border_rectangle);
                        optionD.setBackgroundResource(R.drawable.yellow_border_rectangle);
                        prev.setVisibility(View.GONE);
                        next.setVisibility(View.GONE);


                            setQuestion(section_no+1);


                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        optionA.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // A correct tap paints this option green and the other three red, then unlocks
                // navigation.
                if(answer.equalsIgnoreCase("A")){
                    optionA.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    if(!answerText.isEmpty()){
                        alert(answerText);
                    }
                }
                else {
                    // A wrong tap marks only this option red and leaves the others as they are, so
                    // the user can keep trying.
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }
            }
        });

        optionB.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(answer.equalsIgnoreCase("B")){
                    optionB.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    if(!answerText.isEmpty()){
                        alert(answerText);
                    }

                }
                else {
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }
            }
        });

        optionC.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(answer.equalsIgnoreCase("C")){
                    optionC.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    if(!answerText.isEmpty()){
                        alert(answerText);
                    }

                }
                else {
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }
            }
        });

        optionD.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if(answer.equalsIgnoreCase("D")){
                    optionD.setBackgroundResource(R.drawable.rounded_green_rectangle);
                    optionB.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionC.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    optionA.setBackgroundResource(R.drawable.rounded_red_rectangle);
                    prev.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    if(!answerText.isEmpty()){
                        alert(answerText);
                    }

                }
                else {
                    optionD.setBackgroundResource(R.drawable.rounded_red_rectangle);
                }
            }
        });


    }


    private boolean alert(String text) {
        AlertDialog.Builder builder;

        // Builds a dialog with a centered red title and the explanation as a black, horizontally
        // centered message body; OK just dismisses it.
        builder = new AlertDialog.Builder(Quiz.this);
        TextView titleView = new TextView(Quiz.this);
        titleView.setText("સ્પષ્ટિકરણ");
        titleView.setPadding(10, 10, 10, 10);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.RED);
        titleView.setTextSize(20);
        builder.setCustomTitle(titleView);

        TextView myMsg = new TextView(Quiz.this);
        myMsg.setText(text);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        myMsg.setTextColor(Color.BLACK);
        myMsg.setTextSize(20);
        builder.setView(myMsg);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
        // The width is set after show(), once the dialog's window exists, so the dialog spans the
        // screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //Controlling width and height.
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, SectionList is opened with "section1" and the current
        // payment, whatever section_no is.
        super.onBackPressed();
        Intent intent;
        intent=new Intent(this,SectionList.class);
        intent.putExtra("sectionname","section1");
        intent.putExtra("payment", payment);
        finish();
        startActivity(intent);
    }

    /**
     * The parameter hides the field of the same name; callers pass the field plus one, which picks
     * the "part" node.
     */
    public void setQuestion(int section_no){
        // Cleared before the fetch so a question without a "text" child shows no explanation left
        // over from the last question.
        answerText = "";
        Log.d(TAG, "setQuestion: The section no is="+section_no+" the id is ="+id);
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        // A single-value listener reads the node once and is not kept attached afterwards.
        ref.child("content").child("figure").child("part"+section_no).child(String.valueOf(id))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // When the node is missing, nothing changes: the image and answer from
                        // before stay in place.
                        if(dataSnapshot.exists()) {

                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.transback);

                            ImageQuestion imageQuestion = dataSnapshot.getValue(ImageQuestion.class);
                            Log.d(TAG, "onDataChange: The answer and the image is "+imageQuestion.getAnswer()+"     "+imageQuestion.getImage());
                            Glide.with(Quiz.this).load(imageQuestion.getImage()).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(mQuestionImage);
                            answer = imageQuestion.getAnswer();

                            if(dataSnapshot.hasChild("text")){
                                // The value is converted with toString(), so non-string values are
                                // shown as their text form.
                                answerText = dataSnapshot.child("text").getValue().toString();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // On a failed or denied read, only the database error message is shown,
                        // and the question stays as it was.
                        Toast.makeText(Quiz.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });



    }
}
