/*
 * Shows a paragraph and its five four-option questions, read from the Firebase Realtime Database,
 * and lets the user tap answers until all five are right. setWidgets starts six separate
 * asynchronous reads: the paragraph text from content/paragraph/<n>, and questions from five
 * consecutive keys under content/paragraphcontent starting at n*5. Those reads fill the question
 * views and the answer letters mAnswer1 to mAnswer5. The twenty option click handlers compare a
 * tap against those letters, colour the badges and add to the shared counter optionselect1. When
 * the counter reaches 20 the next button appears; tapping it either moves on to the next paragraph
 * or, for the unpaid case, leaves for another screen.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.codesgood.views.JustifiedTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Holds every view reference and all quiz state for the current paragraph in fields, so the click
 * handlers built in onCreate and the callbacks built in setWidgets share them.
 */
public class ParagraphActivity extends AppCompatActivity {



    /**
     * Question text views, one per question; question N is filled by the Nth of the five
     * consecutive database reads in setWidgets.
     */
    private TextView mQuestion1;
    private TextView mQuestion2;
    private TextView mQuestion3;
    private TextView mQuestion4;
    private TextView mQuestion5;

    /**
     * Option text views named option<question><choice>, so option11 to option14 are choices 1 to 4
     * of question 1, which setWidgets fills from option1 to option4 of that question's record.
     */
    private TextView option11;
    private TextView option12;
    private TextView option13;
    private TextView option14;

    private TextView option21;
    private TextView option22;
    private TextView option23;
    private TextView option24;

    private TextView option31;
    private TextView option32;
    private TextView option33;
    private TextView option34;

    private TextView option41;
    private TextView option42;
    private TextView option43;
    private TextView option44;

    private TextView option51;
    private TextView option52;
    private TextView option53;
    private TextView option54;

    /**
     * Receives the paragraph text from the content/paragraph read in setWidgets.
     */
    private JustifiedTextView mParagraph;
    /**
     * Correct answer letters, compared case-insensitively against A, B, C or D by the click
     * handlers. They start as empty strings so a tap before the data arrives compares without a
     * null and falls into the wrong-answer branch.
     */
    private String mAnswer1 = "";
    private String mAnswer2 = "";
    private String mAnswer3 = "";
    private String mAnswer4 = "";
    private String mAnswer5 = "";

    /**
     * Tappable rows for each option, with the same question and choice numbering as the option
     * text views; each row carries one click handler set in onCreate.
     */
    private LinearLayout loption11;
    private LinearLayout loption12;
    private LinearLayout loption13;
    private LinearLayout loption14;

    private LinearLayout loption21;
    private LinearLayout loption22;
    private LinearLayout loption23;
    private LinearLayout loption24;

    private LinearLayout loption31;
    private LinearLayout loption32;
    private LinearLayout loption33;
    private LinearLayout loption34;

    private LinearLayout loption41;
    private LinearLayout loption42;
    private LinearLayout loption43;
    private LinearLayout loption44;

    private LinearLayout loption51;
    private LinearLayout loption52;
    private LinearLayout loption53;
    private LinearLayout loption54;

    /**
     * Circle badges beside each option, whose background is switched between green, red and white
     * drawables to show the result of a tap.
     */
    private TextView tvoption11;
    private TextView tvoption12;
    private TextView tvoption13;
    private TextView tvoption14;

    private TextView tvoption21;
    private TextView tvoption22;
    private TextView tvoption23;
    private TextView tvoption24;

    private TextView tvoption31;
    private TextView tvoption32;
    private TextView tvoption33;
    private TextView tvoption34;

    private TextView tvoption41;
    private TextView tvoption42;
    private TextView tvoption43;
    private TextView tvoption44;

    private TextView tvoption51;
    private TextView tvoption52;
    private TextView tvoption53;
    private TextView tvoption54;

    /**
     * Shared score for the current paragraph: each correct tap adds 4, and the next button is
     * shown when it equals 20, which takes five correct taps (5 × 4). It is reset to 0 whenever a
     * paragraph is loaded.
     */
    public int optionselect1 = 0;
    /**
     * Index of the paragraph on screen. It is used both as the key under content/paragraph and,
     * multiplied by 5, as the first question key.
     */
    public int sectionno = 0;
    /**
     * Payment flag from the launching intent; 0 takes part in the gate in the next button handler
     * and the value is passed back to SectionList on back press.
     */
    private int payment =0;
    /**
     * Label showing the paragraph number as sectionno + 1, so index 0 is shown as 1.
     */
    private TextView paragraphno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.paragraph_activity);



        // Kept as a final local so the anonymous click handlers below can capture it; it is shown
        // only by a correct tap that brings the score to 20.
        final TextView nextsection = (TextView) findViewById(R.id.nextpara);
        mParagraph = (JustifiedTextView) findViewById(R.id.paragraph);
        mQuestion1 = (TextView) findViewById(R.id.question1);
        mQuestion2 = (TextView) findViewById(R.id.question2);
        mQuestion3 = (TextView) findViewById(R.id.question3);
        mQuestion4 = (TextView) findViewById(R.id.question4);
        mQuestion5 = (TextView) findViewById(R.id.question5);

        option11 = (TextView) findViewById(R.id.option11);
        option12 = (TextView) findViewById(R.id.option12);
        option13 = (TextView) findViewById(R.id.option13);
        option14 = (TextView) findViewById(R.id.option14);

        option21 = (TextView) findViewById(R.id.option21);
        option22 = (TextView) findViewById(R.id.option22);
        option23 = (TextView) findViewById(R.id.option23);
        option24 = (TextView) findViewById(R.id.option24);

        option31 = (TextView) findViewById(R.id.option31);
        option32 = (TextView) findViewById(R.id.option32);
        option33 = (TextView) findViewById(R.id.option33);
        option34 = (TextView) findViewById(R.id.option34);

        option41 = (TextView) findViewById(R.id.option41);
        option42 = (TextView) findViewById(R.id.option42);
        option43 = (TextView) findViewById(R.id.option43);
        option44 = (TextView) findViewById(R.id.option44);

        option51 = (TextView) findViewById(R.id.option51);
        option52 = (TextView) findViewById(R.id.option52);
        option53 = (TextView) findViewById(R.id.option53);
        option54 = (TextView) findViewById(R.id.option54);

        loption11 = (LinearLayout) findViewById(R.id.lloption11);
        loption12 = (LinearLayout) findViewById(R.id.lloption12);
        loption13 = (LinearLayout) findViewById(R.id.lloption13);
        loption14 = (LinearLayout) findViewById(R.id.lloption14);

        loption21 = (LinearLayout) findViewById(R.id.lloption21);
        loption22 = (LinearLayout) findViewById(R.id.lloption22);
        loption23 = (LinearLayout) findViewById(R.id.lloption23);
        loption24 = (LinearLayout) findViewById(R.id.lloption24);

        loption31 = (LinearLayout) findViewById(R.id.lloption31);
        loption32 = (LinearLayout) findViewById(R.id.lloption32);
        loption33 = (LinearLayout) findViewById(R.id.lloption33);
        loption34 = (LinearLayout) findViewById(R.id.lloption34);

        loption41 = (LinearLayout) findViewById(R.id.lloption41);
        loption42 = (LinearLayout) findViewById(R.id.lloption42);
        loption43 = (LinearLayout) findViewById(R.id.lloption43);
        loption44 = (LinearLayout) findViewById(R.id.lloption44);

        loption51 = (LinearLayout) findViewById(R.id.lloption51);
        loption52 = (LinearLayout) findViewById(R.id.lloption52);
        loption53 = (LinearLayout) findViewById(R.id.lloption53);
        loption54 = (LinearLayout) findViewById(R.id.lloption54);


        tvoption11 = (TextView) findViewById(R.id.tvoption11);
        tvoption12 = (TextView) findViewById(R.id.tvoption12);
        tvoption13 = (TextView) findViewById(R.id.tvoption13);
        tvoption14 = (TextView) findViewById(R.id.tvoption14);

        tvoption21 = (TextView) findViewById(R.id.tvoption21);
        tvoption22 = (TextView) findViewById(R.id.tvoption22);
        tvoption23 = (TextView) findViewById(R.id.tvoption23);
        tvoption24 = (TextView) findViewById(R.id.tvoption24);

        tvoption31 = (TextView) findViewById(R.id.tvoption31);
        tvoption32 = (TextView) findViewById(R.id.tvoption32);
        tvoption33 = (TextView) findViewById(R.id.tvoption33);
        tvoption34 = (TextView) findViewById(R.id.tvoption34);

        tvoption41 = (TextView) findViewById(R.id.tvoption41);
        tvoption42 = (TextView) findViewById(R.id.tvoption42);
        tvoption43 = (TextView) findViewById(R.id.tvoption43);
        tvoption44 = (TextView) findViewById(R.id.tvoption44);

        tvoption51 = (TextView) findViewById(R.id.tvoption51);
        tvoption52 = (TextView) findViewById(R.id.tvoption52);
        tvoption53 = (TextView) findViewById(R.id.tvoption53);
        tvoption54 = (TextView) findViewById(R.id.tvoption54);

        // Option handlers all follow one pattern. A correct tap marks the tapped badge green and
        // the other three red, adds 4 to the score and shows the next button at exactly 20. A
        // wrong tap marks only the tapped badge red and leaves the score as is.
        loption11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choice 1 of a question matches the letter A; choices 2, 3 and 4 match B, C and D
                // in the handlers that follow.
                if(mAnswer1.equalsIgnoreCase("A"))
                {
                    tvoption11.setBackgroundResource(R.drawable.green_circle);
                    tvoption12.setBackgroundResource(R.drawable.red_circle);
                    tvoption13.setBackgroundResource(R.drawable.red_circle);
                    tvoption14.setBackgroundResource(R.drawable.red_circle);
                    // Worth 4 points so that five correct taps total 20; for example, after three
                    // correct answers the score is 12 and the button stays hidden.
                    optionselect1 = optionselect1 + 4;
                    // The test is for equality, so only the tap that lands exactly on 20 shows the
                    // button; a later correct tap makes it 24 and leaves the already visible
                    // button alone.
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);

                    }

                }
                else {

                    // On a wrong answer the other badges keep whatever colour they had, so earlier
                    // wrong taps stay red alongside this one.
                    tvoption11.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Choice 2 of question 1, correct when the stored letter is B.
        loption12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer1.equalsIgnoreCase("B"))
                {
                    tvoption12.setBackgroundResource(R.drawable.green_circle);
                    tvoption11.setBackgroundResource(R.drawable.red_circle);
                    tvoption13.setBackgroundResource(R.drawable.red_circle);
                    tvoption14.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption12.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Choice 3 of question 1, correct when the stored letter is C.
        loption13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer1.equalsIgnoreCase("C"))
                {
                    tvoption13.setBackgroundResource(R.drawable.green_circle);
                    tvoption12.setBackgroundResource(R.drawable.red_circle);
                    tvoption11.setBackgroundResource(R.drawable.red_circle);
                    tvoption14.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption13.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Choice 4 of question 1, correct when the stored letter is D.
        loption14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer1.equalsIgnoreCase("D"))
                {
                    tvoption14.setBackgroundResource(R.drawable.green_circle);
                    tvoption12.setBackgroundResource(R.drawable.red_circle);
                    tvoption13.setBackgroundResource(R.drawable.red_circle);
                    tvoption11.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption14.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Question 2 handlers: the same pattern, checked against mAnswer2 and recolouring the
        // tvoption2x badges.
        loption21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer2.equalsIgnoreCase("A"))
                {
                    tvoption21.setBackgroundResource(R.drawable.green_circle);
                    tvoption22.setBackgroundResource(R.drawable.red_circle);
                    tvoption23.setBackgroundResource(R.drawable.red_circle);
                    tvoption24.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption21.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer2.equalsIgnoreCase("B"))
                {
                    tvoption22.setBackgroundResource(R.drawable.green_circle);
                    tvoption21.setBackgroundResource(R.drawable.red_circle);
                    tvoption23.setBackgroundResource(R.drawable.red_circle);
                    tvoption24.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption22.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer2.equalsIgnoreCase("C"))
                {
                    tvoption23.setBackgroundResource(R.drawable.green_circle);
                    tvoption22.setBackgroundResource(R.drawable.red_circle);
                    tvoption21.setBackgroundResource(R.drawable.red_circle);
                    tvoption24.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption23.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer2.equalsIgnoreCase("D"))
                {
                    tvoption24.setBackgroundResource(R.drawable.green_circle);
                    tvoption22.setBackgroundResource(R.drawable.red_circle);
                    tvoption23.setBackgroundResource(R.drawable.red_circle);
                    tvoption21.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption24.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Question 3 handlers: the same pattern against mAnswer3 and the tvoption3x badges.
        loption31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer3.equalsIgnoreCase("A"))
                {
                    tvoption31.setBackgroundResource(R.drawable.green_circle);
                    tvoption32.setBackgroundResource(R.drawable.red_circle);
                    tvoption33.setBackgroundResource(R.drawable.red_circle);
                    tvoption34.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption31.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer3.equalsIgnoreCase("B"))
                {
                    tvoption32.setBackgroundResource(R.drawable.green_circle);
                    tvoption31.setBackgroundResource(R.drawable.red_circle);
                    tvoption33.setBackgroundResource(R.drawable.red_circle);
                    tvoption34.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption32.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer3.equalsIgnoreCase("C"))
                {
                    tvoption33.setBackgroundResource(R.drawable.green_circle);
                    tvoption32.setBackgroundResource(R.drawable.red_circle);
                    tvoption31.setBackgroundResource(R.drawable.red_circle);
                    tvoption34.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption33.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer3.equalsIgnoreCase("D"))
                {
                    tvoption34.setBackgroundResource(R.drawable.green_circle);
                    tvoption32.setBackgroundResource(R.drawable.red_circle);
                    tvoption33.setBackgroundResource(R.drawable.red_circle);
                    tvoption31.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption34.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Question 4 handlers: the same pattern against mAnswer4 and the tvoption4x badges.
        loption41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer4.equalsIgnoreCase("A"))
                {
                    tvoption41.setBackgroundResource(R.drawable.green_circle);
                    tvoption42.setBackgroundResource(R.drawable.red_circle);
                    tvoption43.setBackgroundResource(R.drawable.red_circle);
                    tvoption44.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption41.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer4.equalsIgnoreCase("B"))
                {
                    tvoption42.setBackgroundResource(R.drawable.green_circle);
                    tvoption41.setBackgroundResource(R.drawable.red_circle);
                    tvoption43.setBackgroundResource(R.drawable.red_circle);
                    tvoption44.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption42.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer4.equalsIgnoreCase("C"))
                {
                    tvoption43.setBackgroundResource(R.drawable.green_circle);
                    tvoption42.setBackgroundResource(R.drawable.red_circle);
                    tvoption41.setBackgroundResource(R.drawable.red_circle);
                    tvoption44.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption43.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer4.equalsIgnoreCase("D"))
                {
                    tvoption44.setBackgroundResource(R.drawable.green_circle);
                    tvoption42.setBackgroundResource(R.drawable.red_circle);
                    tvoption43.setBackgroundResource(R.drawable.red_circle);
                    tvoption41.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption44.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Question 5 handlers: the same pattern against mAnswer5 and the tvoption5x badges.
        loption51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer5.equalsIgnoreCase("A"))
                {
                    tvoption51.setBackgroundResource(R.drawable.green_circle);
                    tvoption52.setBackgroundResource(R.drawable.red_circle);
                    tvoption53.setBackgroundResource(R.drawable.red_circle);
                    tvoption54.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption51.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer5.equalsIgnoreCase("B"))
                {
                    tvoption52.setBackgroundResource(R.drawable.green_circle);
                    tvoption51.setBackgroundResource(R.drawable.red_circle);
                    tvoption53.setBackgroundResource(R.drawable.red_circle);
                    tvoption54.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption52.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        loption53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer5.equalsIgnoreCase("C"))
                {
                    tvoption53.setBackgroundResource(R.drawable.green_circle);
                    tvoption52.setBackgroundResource(R.drawable.red_circle);
                    tvoption51.setBackgroundResource(R.drawable.red_circle);
                    tvoption54.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption53.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });

        // Last of the twenty option handlers; all of them add to the one shared score, so correct
        // taps on any question count toward 20.
        loption54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mAnswer5.equalsIgnoreCase("D"))
                {
                    tvoption54.setBackgroundResource(R.drawable.green_circle);
                    tvoption52.setBackgroundResource(R.drawable.red_circle);
                    tvoption53.setBackgroundResource(R.drawable.red_circle);
                    tvoption51.setBackgroundResource(R.drawable.red_circle);
                    optionselect1 = optionselect1 + 4;
                    if (optionselect1 == 20) {

                        nextsection.setVisibility(View.VISIBLE);
                    }

                }
                else {

                    tvoption54.setBackgroundResource(R.drawable.red_circle);

                }
            }
        });



        // Reads the launch parameters after the handlers are attached; the handlers only run on
        // later taps, so this order has no effect on them.
        Intent intent = getIntent();
        // With no sectionno extra the screen opens paragraph 1, which has question keys 5 to 9.
        sectionno = intent.getIntExtra("sectionno",1);
        // Without a payment extra the value is 0, the case the next button handler treats as
        // unpaid.
        payment = intent.getIntExtra("payment",0);
        // Starts the asynchronous reads for this paragraph; the views stay empty until the
        // callbacks arrive.
        setWidgets(sectionno);
        // Starts the score at zero for the paragraph just requested.
        optionselect1 = 0;

        // Moves to the next paragraph, after first checking the payment gate and the upper limit
        // on the index.
        nextsection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The index is incremented before the checks, so both tests below see the
                    // paragraph about to be shown.
                    sectionno++;
                // The second term requires payment == 0, so the whole test holds exactly when
                // payment is 0 and the new index is above 1. For example, opening at the default 1
                // and tapping next gives 2, so the user is sent away; opening at 0 gives 1, so
                // paragraph 1 still loads.
                if((FirebaseAuth.getInstance().getCurrentUser() == null || payment == 0) && payment==0 && sectionno>1)
                {
                    // A signed-in user is sent to MainActivity; otherwise the else branch sends
                    // the user to LoginActivity.
                    if(FirebaseAuth.getInstance().getCurrentUser()!=null) {
                        Intent intent = new Intent(ParagraphActivity.this, MainActivity.class);
                        // finish only marks this activity to close, so the startActivity call
                        // after it still runs and the quiz screen is dropped from the back stack.
                        finish();
                        startActivity(intent);
                    }
                    else {
                        // With no signed-in user the destination is LoginActivity.
                        Intent intent = new Intent(ParagraphActivity.this, LoginActivity.class);
                        finish();
                        startActivity(intent);
                    }
                    // Returning here skips loading, so no paragraph beyond the gate is requested.
                    return;
                }
                // Indexes of 200 and above are not loaded. The incremented value is kept, so each
                // further tap also exceeds the limit and shows the toast again.
                if(sectionno>=200)
                {
                    // Shows a short fixed message in place of loading a new paragraph.
                    Toast.makeText(ParagraphActivity.this, "આગળ વધુ ફકરા નથી", Toast.LENGTH_SHORT).show();
                }
                else {

                    // Requests the new paragraph. Until its five question reads finish, mAnswer1
                    // to mAnswer5 still hold the previous paragraph's letters.
                    setWidgets(sectionno);
                    // Clears the score so the new paragraph again needs five correct taps.
                    optionselect1 = 0;
                    // Hides the button again; it stays hidden until the score reaches 20 for the
                    // new paragraph.
                    nextsection.setVisibility(View.GONE);

                    // Resets all twenty badges to white so no green or red result carries over
                    // from the previous paragraph.
                    tvoption11.setBackgroundResource(R.drawable.white_circle);
                    tvoption12.setBackgroundResource(R.drawable.white_circle);
                    tvoption13.setBackgroundResource(R.drawable.white_circle);
                    tvoption14.setBackgroundResource(R.drawable.white_circle);

                    tvoption21.setBackgroundResource(R.drawable.white_circle);
                    tvoption22.setBackgroundResource(R.drawable.white_circle);
                    tvoption23.setBackgroundResource(R.drawable.white_circle);
                    tvoption24.setBackgroundResource(R.drawable.white_circle);

                    tvoption31.setBackgroundResource(R.drawable.white_circle);
                    tvoption32.setBackgroundResource(R.drawable.white_circle);
                    tvoption33.setBackgroundResource(R.drawable.white_circle);
                    tvoption34.setBackgroundResource(R.drawable.white_circle);

                    tvoption41.setBackgroundResource(R.drawable.white_circle);
                    tvoption42.setBackgroundResource(R.drawable.white_circle);
                    tvoption43.setBackgroundResource(R.drawable.white_circle);
                    tvoption44.setBackgroundResource(R.drawable.white_circle);

                    tvoption51.setBackgroundResource(R.drawable.white_circle);
                    tvoption52.setBackgroundResource(R.drawable.white_circle);
                    tvoption53.setBackgroundResource(R.drawable.white_circle);
                    tvoption54.setBackgroundResource(R.drawable.white_circle);

                    // Shows the label prefix followed by the index plus one; for example, index 3
                    // is shown as 4.
                    paragraphno.setText("ફકરો " + (sectionno + 1));
                }
            }
        });

        // Looked up after the next handler is registered; this works because that handler reads
        // the field only when tapped, after onCreate has returned.
        paragraphno = (TextView) findViewById(R.id.tv_paragraphno);
        // Sets the label for the paragraph opened at launch, again as index plus one.
        paragraphno.setText("ફકરો " + (sectionno + 1));

    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, then SectionList is started with the extras below.
        super.onBackPressed();
        // Opens SectionList with a fixed sectionname value and the current payment flag.
        Intent intent = new Intent(ParagraphActivity.this,SectionList.class);
        intent.putExtra("sectionname","section2");
        // Passes the payment flag back so the list screen gets the value this screen was launched
        // with.
        intent.putExtra("payment",payment);
        finish();
        startActivity(intent);
    }

    /**
     * Loads paragraph number into the views and answer fields. It starts six independent single
     * reads whose callbacks can arrive in any order; each writes only its own views and answer
     * field, so the order does not matter.
     */
    public  void setWidgets(int number) {

        // The paragraph text lives at content/paragraph/<number>, keyed by the index itself rather
        // than by number*5.
        DatabaseReference mRef1 = FirebaseDatabase.getInstance().getReference()
                .child("content")
                .child("paragraph")
                .child(String.valueOf(number));
        // A single-value listener fires once and is then removed, so later changes in the database
        // do not overwrite the screen.
        mRef1.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If nothing is stored at this key the paragraph view keeps its previous text.
                if (dataSnapshot.exists()) {
                    mParagraph.setText(dataSnapshot.child("paragraph").getValue().toString());

                }
            }
            // Only the paragraph read reports a failure to the user, with a toast carrying the
            // database error message.
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ParagraphActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


        // Each paragraph has five questions stored at consecutive keys starting at number * 5
        int qno =number*5;
        // First question of the paragraph; for number 2 this reads key 10 and the following reads
        // use keys 11 to 14.
        DatabaseReference mRef = FirebaseDatabase.getInstance().getReference()
                .child("content")
                .child("paragraphcontent")
                .child(String.valueOf(qno));
        // Fills question 1: its answer letter, its four option texts and its question text.
        mRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Stored as text and compared later with equalsIgnoreCase, so either a or A in
                    // the database matches choice 1.
                    mAnswer1 = dataSnapshot.child("answer").getValue().toString();
                    // Database fields option1 to option4 map to on-screen choices 1 to 4, which
                    // match the letters A to D in the click handlers.
                    option11.setText(dataSnapshot.child("option1").getValue().toString());
                    option12.setText(dataSnapshot.child("option2").getValue().toString());
                    option13.setText(dataSnapshot.child("option3").getValue().toString());
                    option14.setText(dataSnapshot.child("option4").getValue().toString());

                    mQuestion1.setText(dataSnapshot.child("question").getValue().toString());
                }
            }
            // A cancelled question read is not reported, and the earlier question text and answer
            // stay in place.
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Second question, at key number*5 + 1.
        qno =qno+1;
        DatabaseReference mRef2 = FirebaseDatabase.getInstance().getReference()
                .child("content")
                .child("paragraphcontent")
                .child(String.valueOf(qno));
        mRef2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Sets the letter checked by the four question 2 handlers.
                    mAnswer2 = dataSnapshot.child("answer").getValue().toString();
                    option21.setText(dataSnapshot.child("option1").getValue().toString());
                    option22.setText(dataSnapshot.child("option2").getValue().toString());
                    option23.setText(dataSnapshot.child("option3").getValue().toString());
                    option24.setText(dataSnapshot.child("option4").getValue().toString());

                    mQuestion2.setText(dataSnapshot.child("question").getValue().toString());
                }
            }
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Third question, at key number*5 + 2.
        qno = qno+1;
        DatabaseReference mRef3 = FirebaseDatabase.getInstance().getReference()
                .child("content")
                .child("paragraphcontent")
                .child(String.valueOf(qno));
        mRef3.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    // Sets the letter checked by the four question 3 handlers.
                    mAnswer3 = dataSnapshot.child("answer").getValue().toString();
                    option31.setText(dataSnapshot.child("option1").getValue().toString());
                    option32.setText(dataSnapshot.child("option2").getValue().toString());
                    option33.setText(dataSnapshot.child("option3").getValue().toString());
                    option34.setText(dataSnapshot.child("option4").getValue().toString());

                    mQuestion3.setText(dataSnapshot.child("question").getValue().toString());
                }
            }
            public void onCancelled(DatabaseError databaseError) {

            }

        });

        // Fourth question, at key number*5 + 3.
        qno = qno+1;
        DatabaseReference mRef4 = FirebaseDatabase.getInstance().getReference()
                .child("content")
                .child("paragraphcontent")
                .child(String.valueOf(qno));
        mRef4.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    mAnswer4 = dataSnapshot.child("answer").getValue().toString();
                    option41.setText(dataSnapshot.child("option1").getValue().toString());
                    option42.setText(dataSnapshot.child("option2").getValue().toString());
                    option43.setText(dataSnapshot.child("option3").getValue().toString());
                    option44.setText(dataSnapshot.child("option4").getValue().toString());

                    mQuestion4.setText(dataSnapshot.child("question").getValue().toString());
                }
            }
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Fifth question, at key number*5 + 4, the last of the five keys that belong to this
        // paragraph.
        qno = qno+1;
        DatabaseReference mRef5 = FirebaseDatabase.getInstance().getReference()
                .child("content")
                .child("paragraphcontent")
                .child(String.valueOf(qno));
        mRef5.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    // Sets the letter checked by the four question 5 handlers.
                    mAnswer5 = dataSnapshot.child("answer").getValue().toString();
                    option51.setText(dataSnapshot.child("option1").getValue().toString());
                    option52.setText(dataSnapshot.child("option2").getValue().toString());
                    option53.setText(dataSnapshot.child("option3").getValue().toString());
                    option54.setText(dataSnapshot.child("option4").getValue().toString());

                    mQuestion5.setText(dataSnapshot.child("question").getValue().toString());
                }
            }
            // Like the other question reads, a cancellation leaves question 5's views and answer
            // unchanged.
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }
}
