/*
 * onCreate reads the payment and section number, hides the slide panel, wires the four options and
 * the prev/next controls, and loads question 0. setQuestion resets the screen and reads one node
 * from Firebase Realtime Database. An existing node supplies the image, loaded with Glide, and the
 * answer. A missing node means the paper is finished and control returns to the section list. Prev
 * and next stay hidden until the correct option is tapped.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanronia.admin.navodaya.models.ImageQuestion;

import java.util.Arrays;

/**
 * A practice paper: its questions at content/paper/part{n}/{id}, one at a time, in Quiz's manner.
 */
public class QuestionPaper extends AppCompatActivity implements View.OnClickListener {

    /**
     * Letters indexed in the same order as the options array, so option index 2 maps to "C".
     */
    private static final String OPTIONS = "ABCD";

    /**
     * Zero-based key of the current question under the paper's node.
     */
    private int id=0;
    /**
     * One-based paper number used in the node name "part" + paper.
     */
    private int paper;
    private int payment=0;
    /**
     * Empty until the first question loads; "" never equals a letter, so taps before loading only
     * mark the tapped option red.
     */
    private String answer="";
    private TextView prev;
    private TextView next;
    private TextView[] options;
    private ImageView mQuestionImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        payment = getIntent().getIntExtra("payment",0);
        // A section number of 0, the default, reads from part1.
        paper = getIntent().getIntExtra("sectionno",0)+1;
        findViewById(R.id.slidepanel).setVisibility(View.GONE);
        prev = (TextView)findViewById(R.id.prev);
        next = (TextView)findViewById(R.id.next);
        mQuestionImage = (ImageView)findViewById(R.id.question1);
        options = new TextView[]{(TextView)findViewById(R.id.optionA), (TextView)findViewById(R.id.optionB),
                (TextView)findViewById(R.id.optionC), (TextView)findViewById(R.id.optionD)};
        for(TextView option : options) {
            option.setOnClickListener(this);
        }
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        setQuestion();
    }

    @Override
    public void onClick(View v) {
        if(v==prev) {
            // Question 0 is the lower bound; going back from it only shows a toast.
            if(id>0) {
                id--;
                setQuestion();
            } else {
                Toast.makeText(this, "No more Questions", Toast.LENGTH_SHORT).show();
            }
        } else if(v==next) {
            // There is no upper bound here: moving past the last question finds no node, which
            // ends the paper in setQuestion.
            id++;
            setQuestion();
        } else {
            // indexOf finds the tapped view's position in options; for optionB that is 1, giving
            // "B".
            String chosen = String.valueOf(OPTIONS.charAt(Arrays.asList(options).indexOf(v)));
            // Case is ignored, so a stored "b" matches a tap on option B.
            if(answer.equalsIgnoreCase(chosen)) {
                for(TextView option : options) {
                    // On a correct answer, every option is recoloured: the tapped one green and
                    // the other three red.
                    option.setBackgroundResource(option==v ? R.drawable.rounded_green_rectangle : R.drawable.rounded_red_rectangle);
                }
                prev.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
            } else {
                v.setBackgroundResource(R.drawable.rounded_red_rectangle);
            }
        }
    }

    private void setQuestion() {
        for(TextView option : options) {
            option.setBackgroundResource(R.drawable.yellow_border_rectangle);
        }
        // Hiding the navigation on each load forces an answer before moving on.
        prev.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        FirebaseDatabase.getInstance().getReference().child("content").child("paper")
                .child("part"+paper).child(String.valueOf(id))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists()) {
                            ImageQuestion imageQuestion = dataSnapshot.getValue(ImageQuestion.class);
                            Glide.with(QuestionPaper.this).load(imageQuestion.getImage())
                                    .apply(new RequestOptions().placeholder(R.drawable.transback))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(mQuestionImage);
                            // The answer is replaced only when a node exists, so a stale answer
                            // stays until the next question arrives.
                            answer = imageQuestion.getAnswer();
                        } else {
                            Toast.makeText(QuestionPaper.this, "પ્રશ્નપત્ર પૂર્ણ", Toast.LENGTH_SHORT).show();
                            // Running past the last question, or a missing paper, ends here.
                            openPaperList();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The back press finishes this screen, and the section list is then opened again
        // explicitly.
        super.onBackPressed();
        openPaperList();
    }

    private void openPaperList() {
        Intent intent = new Intent(QuestionPaper.this,SectionList.class);
        // Always returns to section4, whatever section number started this screen.
        intent.putExtra("sectionname","section4");
        intent.putExtra("payment",payment);
        // Finishing before starting the list keeps this paper off the back stack.
        finish();
        startActivity(intent);
    }
}
