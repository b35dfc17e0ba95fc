/*
 * Shows one of four topic lists, chosen by the sectionname string extra, and routes a tap on a row
 * to the screen that presents that topic. The payment extra and whether a Firebase user is signed
 * in decide, row by row, whether a tap opens content, sends the user to MainActivity or
 * LoginActivity, or shows a toast. Two parallel lists hold each row's title and a marker, either
 * empty or "Lock", and the adapter receives both at the same index. Three lists are filled
 * synchronously in onCreate, while the paragraph list is built only once a Realtime Database read
 * returns. Separately, a read of a price node shows an instruction dialog to users who are signed
 * out or have a payment of 0.
 */
package com.lanronia.admin.navodaya;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanronia.admin.navodaya.utils.SectionsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionList extends AppCompatActivity {

    /**
     * Parallel lists: index i of sectionNameList is a row title and index i of sectionNumberList
     * is that row's marker. Both must reach the same length before an adapter is built, which each
     * fill method does (10, a child count, 15 and 10 entries).
     */
    private ArrayList<String> sectionNameList,sectionNumberList;
    /**
     * Key that selects the section, compared case-insensitively against section1 to section4. Any
     * other value matches no branch, so no adapter or click handler is attached and the list stays
     * empty.
     */
    private String sectionNo="";
    private ListView sectionList;
    private TextView mheading;
    private ImageView mButton;
    private SectionsListAdapter mAdapter;
    /**
     * Captures the activity when it is constructed, so adapters and toasts created inside
     * anonymous listeners can use it where this would refer to the listener.
     */
    private Context mContext=SectionList.this;
    /**
     * Access level read from the intent, 0 when the extra is absent. The handlers treat 0 as
     * restricted, and in sections 2 and 3 a value of 1 opens every row whatever the sign-in state.
     */
    private int payment=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_section_list);

        mButton=(ImageView)findViewById(R.id.ivBackArrow);
        sectionList=(ListView)findViewById(R.id.list_sections);
        Intent intent = getIntent();
        // The caller must supply this extra: sectionNo is dereferenced by equalsIgnoreCase below
        // with no null check.
        sectionNo=intent.getStringExtra("sectionname");
        payment=intent.getIntExtra("payment",0);
        FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
        // One-time read of the price node. Only its instruction entry is used, as the body text of
        // the notice dialog.
        DatabaseReference myRef = mFirebaseDatabase.getReference().child("Demo").child("Content").child("Gujarati").child("price");

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Expects the node to be a map that holds an instruction key; the cast and the
                // toString call both rely on it being present.
                HashMap<String,Object> post = (HashMap<String,Object>)dataSnapshot.getValue();
                String msg=post.get("instruction").toString();

                FirebaseAuth mAuth=FirebaseAuth.getInstance();
                // The notice appears for a signed-out user or a payment of 0. A signed-in user
                // with any nonzero payment sees nothing, and the list still works either way
                // because this callback only shows UI.
                if(mAuth.getCurrentUser()==null || payment == 0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SectionList.this);
                    TextView title=new TextView(SectionList.this);
                    // You Can Customise your Title here
                    title.setText("સુચના");
                    title.setPadding(10, 10, 10, 10);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor(Color.RED);
                    title.setTextSize(20);

                    builder.setCustomTitle(title);
                    TextView dialogview=new TextView(SectionList.this);
                    dialogview.setText(msg);

                    dialogview.setGravity(Gravity.CENTER_HORIZONTAL);

                    dialogview.setTextColor(Color.BLACK);

                    dialogview.setTextSize(18);
                    builder.setView(dialogview);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    // The size is applied after show(), so the dialog fills the screen width and
                    // its height follows the message text.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                }
            }

            // A failed or cancelled read is ignored, so no notice is shown and the rest of the
            // screen is unaffected.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mheading=(TextView)findViewById(R.id.tvheading);
        sectionNameList=new ArrayList<String>();
        sectionNumberList=new ArrayList<String>();
        // Each branch fills the two lists for its section. Section 2 only starts an asynchronous
        // read here and builds its adapter and click handler later, inside that read's callback.
        if(sectionNo.equalsIgnoreCase("section1"))
        {
            mheading.setText("માનસિક યોગ્યતા કસોટી");
            getSection1Names();
            mAdapter=new SectionsListAdapter(mContext, R.layout.layout_section_listitem,sectionNameList,sectionNumberList,"section1");
            sectionList.setAdapter(mAdapter);
            // Section 1 rows open ImageInstruction for any user and any payment, passing the row
            // position as the topic index.
            sectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(SectionList.this,ImageInstruction.class);
                    intent.putExtra("sectionno",position);
                    intent.putExtra("payment",payment);
                    intent.putExtra("page","image");
                    // Calling finish() before startActivity takes this list off the back stack, so
                    // backing out of the next screen does not return here.
                    finish();
                    startActivity(intent);
                }
            });
        }
        else if(sectionNo.equalsIgnoreCase("section2"))
        {
            mheading.setText("ભાષા (ગુજરાતી)");
            getSection2Names();
        }
        else if(sectionNo.equalsIgnoreCase("section3"))
        {
            mheading.setText("અંકગણિત");
            getSection3Names();
            mAdapter=new SectionsListAdapter(mContext, R.layout.layout_section_listitem,sectionNameList,sectionNumberList,"section3");
            sectionList.setAdapter(mAdapter);
            sectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Four-way gate on payment and sign-in. Example: with payment 0 and a
                    // signed-in user, row 3 goes to MainActivity; the same tap while signed out
                    // goes to LoginActivity; row 0 opens ImageInstruction in both cases.
                    if(payment==1)
                    {
                        Intent intent=new Intent(SectionList.this,ImageInstruction.class);
                        intent.putExtra("sectionno",position);
                        intent.putExtra("payment",payment);
                        intent.putExtra("page","maths");
                        finish();
                        startActivity(intent);
                    }
                    else if(FirebaseAuth.getInstance().getCurrentUser()!=null && payment == 0)
                    {

                        if(position==0)
                        {
                            Intent intent=new Intent(SectionList.this,ImageInstruction.class);
                            intent.putExtra("sectionno",position);
                            intent.putExtra("payment",payment);
                            intent.putExtra("page","maths");
                            finish();
                            startActivity(intent);
                        }
                        else{
                            // Unlike content taps, this route does not finish the list, so
                            // returning from MainActivity shows it again. The fixed sectionname 5
                            // is sent whatever row was tapped.
                            Intent intent=new Intent(SectionList.this, MainActivity.class);
                            intent.putExtra("sectionname",5);
                            intent.putExtra("payment",payment);
                            startActivity(intent);
                        }
                    }
                    else if(FirebaseAuth.getInstance().getCurrentUser()!=null && payment != 0)
                    {
                        Intent intent=new Intent(SectionList.this,ImageInstruction.class);
                        intent.putExtra("sectionno",position);
                        intent.putExtra("payment",payment);
                        intent.putExtra("page","maths");
                        finish();
                        startActivity(intent);
                    }
                    else{
                        // Signed out with a payment other than 1: only row 0 opens, and every
                        // other row leads to LoginActivity while this screen stays open.
                        if(position==0)
                        {
                            Intent intent=new Intent(SectionList.this,ImageInstruction.class);
                            intent.putExtra("sectionno",position);
                            intent.putExtra("payment",payment);
                            intent.putExtra("page","maths");
                            finish();
                            startActivity(intent);
                        }
                        else{
                            Intent intent=new Intent(SectionList.this, LoginActivity.class);
                            intent.putExtra("sectionname",5);
                            intent.putExtra("payment",payment);
                            startActivity(intent);
                        }

                    }
                }
            });
        }
        else if(sectionNo.equalsIgnoreCase("section4"))
        {
            mheading.setText("પ્રેકટીસ પ્રશ્નપત્ર");
            getSection4Names();
            mAdapter=new SectionsListAdapter(mContext, R.layout.layout_section_listitem,sectionNameList,sectionNumberList,"section4");
            sectionList.setAdapter(mAdapter);
            sectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FirebaseAuth mAuth;
                    mAuth=FirebaseAuth.getInstance();
                    // Restricted path, taken when the user is signed out or payment is 0.
                    if(mAuth.getCurrentUser()==null || payment == 0)
                    {
                        // Row 0 opens question paper 1. Any other row shows a toast instead of
                        // navigating.
                        if(position==0)
                        {
                            Intent intent=new Intent(SectionList.this,QuestionPaper.class);
                            intent.putExtra("sectionno",position);
                            intent.putExtra("page","paper");
                            intent.putExtra("payment",payment);
                            finish();
                            startActivity(intent);
                        }
                        else{
                            Toast.makeText(mContext, "પ્રશ્નપત્ર 1 પૂર્ણ કરવું આવશ્યક છે.", Toast.LENGTH_SHORT).show();
                        }
                        // On this path row 5, the first solution, also opens paper1.pdf in
                        // PDFViewActivity_.
                        if(position==5) {
                                Intent intent=new Intent(SectionList.this,PDFViewActivity_.class);
                                intent.putExtra("sectionno",position);
                                intent.putExtra("filename","paper1.pdf");
                                intent.putExtra("payment",payment);
                                finish();
                                startActivity(intent);
                        }
                    }
                    else{
                        // Full path: rows 0 to 4 open QuestionPaper with the row as the paper
                        // index, and rows 5 to 9 open a solution PDF.
                        if(position<=4) {
                            Intent intent=new Intent(SectionList.this,QuestionPaper.class);
                            intent.putExtra("sectionno",position);
                            intent.putExtra("page","paper");
                            intent.putExtra("payment",payment);
                            finish();
                            startActivity(intent);
                        }
                        else{
                            // Maps a row to paper(position-4).pdf; for example, row 7 gives
                            // paper3.pdf. The empty default remains only for a row outside 5 to 9.
                            String filename="";
                            if(position==5) {
                                filename="paper1.pdf";
                            }
                            else if(position==6) {
                                filename="paper2.pdf";
                            }
                            else if(position==7) {
                                filename="paper3.pdf";
                            }
                            else if(position==8) {
                                filename="paper4.pdf";
                            }
                            else if(position==9) {
                                filename="paper5.pdf";
                            }
                            Intent intent=new Intent(SectionList.this,PDFViewActivity_.class);
                            intent.putExtra("sectionno",position);
                            intent.putExtra("filename",filename);
                            intent.putExtra("payment",payment);
                            finish();
                            startActivity(intent);

                        }
                    }
                }
            });

        }
    }

    /**
     * Adds ten fixed titles and ten empty markers, so no section 1 row carries a Lock marker,
     * matching its ungated click handler.
     */
    public void getSection1Names()
    {
        sectionNameList.add("અલગ પડતી આકૃતિ શોધવી.");
        sectionNameList.add("સમાન આકૃતિ શોધવી.");
        sectionNameList.add("ચોરસ આકૃતિ પૂર્ણ કરવી.");
        sectionNameList.add("ક્રમવાર આવતી આકૃતિ શોધવી.");
        sectionNameList.add("સમાન સંબધોવાળી આકૃતિ શોધવી.");
        sectionNameList.add("અપૂર્ણ આકૃતિ પૂર્ણ કરવી.");
        sectionNameList.add("આકૃતિનું આરસીમાં મળતું પ્રતિબિંબ શોધવું.");
        sectionNameList.add("વાળીને કાપેલા કાગળની ગડી ઉકેલવી.");
        sectionNameList.add("ટુકડાઓને જોડવાથી બનતી આકૃતિ શોધવી.");
        sectionNameList.add("છૂપાયેલી કોયડા આકૃતિ ઓળખવી.");

        for(int i=0;i<10;i++)
        {
            sectionNumberList.add("");
        }
    }

    /**
     * Builds the paragraph list from the content/paragraph node. The row count equals that node's
     * child count and titles are numbered from 1. The adapter and click handler are attached only
     * inside the callback, so the list is empty until the read completes and stays empty if it is
     * cancelled.
     */
    public void getSection2Names()
    {
        FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference myRef = mFirebaseDatabase.getReference().child("content").child("paragraph");

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // getChildrenCount returns a long; the cast to int keeps the loop bounds as ints.
                int size=(int)dataSnapshot.getChildrenCount();
                // Titles count from 1 while markers below index from 0, so title n pairs with
                // marker index n-1.
                for(int i=1;i<=size;i++)
                {
                    sectionNameList.add("ફકરો "+i);
                }
                for(int i=0;i<size;i++)
                {
                    // With payment 0, the first two rows are unmarked and the rest get Lock. For
                    // example, five paragraphs give the markers "", "", Lock, Lock, Lock.
                    if(payment == 0){
                        if (i == 0 || i==1) {
                            sectionNumberList.add("");
                        } else {
                            sectionNumberList.add("Lock");
                        }
                    }else {
                        sectionNumberList.add("");
                    }

                }
                // The adapter is created here rather than in onCreate, because the row count is
                // known only once the snapshot arrives.
                mAdapter=new SectionsListAdapter(mContext,R.layout.layout_section_listitem,sectionNameList,sectionNumberList,"section2");
                sectionList.setAdapter(mAdapter);
                sectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same gate as section 3, except that rows 0 and 1 stay open on the
                        // restricted paths, matching the two unmarked rows above.
                        if(payment==1)
                        {
                            Intent intent=new Intent(SectionList.this,ParagraphActivity.class);
                            intent.putExtra("sectionno",position);
                            intent.putExtra("payment",payment);
                            intent.putExtra("page","language");
                            finish();
                            startActivity(intent);
                        }
                        else if(FirebaseAuth.getInstance().getCurrentUser()!=null && payment == 0)
                        {
                            if(position==0 || position == 1)
                            {
                                Intent intent=new Intent(SectionList.this,ParagraphActivity.class);
                                intent.putExtra("sectionno",position);
                                intent.putExtra("payment",payment);
                                intent.putExtra("page","language");
                                finish();
                                startActivity(intent);
                            }else{

                                // Locked rows for a signed-in user go to MainActivity without
                                // finishing, so the list remains underneath.
                                Intent intent=new Intent(SectionList.this, MainActivity.class);
                                intent.putExtra("sectionname",5);
                                intent.putExtra("payment",payment);
                                startActivity(intent);
                            }
                        }
                        else if(FirebaseAuth.getInstance().getCurrentUser()!=null && payment != 0)
                        {
                            Intent intent=new Intent(SectionList.this,ParagraphActivity.class);
                            intent.putExtra("sectionno",position);
                            intent.putExtra("payment",payment);
                            intent.putExtra("page","language");
                            finish();
                            startActivity(intent);
                        }else{

                            if(position==0 || position == 1)
                            {
                                Intent intent=new Intent(SectionList.this,ParagraphActivity.class);
                                intent.putExtra("sectionno",position);
                                intent.putExtra("payment",payment);
                                intent.putExtra("page","language");
                                finish();
                                startActivity(intent);
                            }else{

                                // Locked rows for a signed-out user go to LoginActivity, again
                                // keeping this list on the back stack.
                                Intent intent=new Intent(SectionList.this, LoginActivity.class);
                                intent.putExtra("sectionname",5);
                                intent.putExtra("payment",payment);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

            // A cancelled read leaves both lists empty and no adapter attached.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Adds fifteen fixed titles and their markers. With payment 0 only row 0 is unmarked, the same
     * row the click handler opens for restricted users.
     */
    public void getSection3Names()
    {
        sectionNameList.add("સંખ્યાજ્ઞાન");
        sectionNameList.add("ચાર મૂળભૂત ક્રિયાયો (ભાગુસબા)");
        sectionNameList.add("અવયવ અને અવયવી");
        sectionNameList.add("લ.સા.અ. અને ગુ.સા.અ.");
        sectionNameList.add("અપૂર્ણાંક  સંખ્યાઓ");
        sectionNameList.add("દશાંશ અપૂર્ણાંક ");
        sectionNameList.add("અપૂર્ણાંકનું રૂપાંતર");
        sectionNameList.add("વિવિધ પરિમાણ");
        sectionNameList.add("અંતર, સમય, અને ઝડપ");
        sectionNameList.add("નજીકની અંદાજિત કિંમત");
        sectionNameList.add("માહિતીનું વર્ગીકરણ અને શ્રેણી");
        sectionNameList.add("ટકાવારી");
        sectionNameList.add("નફો નુકસાન");
        sectionNameList.add("સાદું વ્યાજ");
        sectionNameList.add("પરિમિતિ, ક્ષેત્રફળ અને ઘનફળ");

        // The loop bound of 15 matches the fifteen titles above, keeping the two lists the same
        // length.
        for(int i=0;i<15;i++)
        {
            if(payment == 0){
                if (i == 0) {
                    sectionNumberList.add("");
                } else {
                    sectionNumberList.add("Lock");
                }
            }else {
                sectionNumberList.add("");
            }
        }
    }

    /**
     * Adds five question papers followed by five solutions, so rows 0 to 4 and rows 5 to 9 line up
     * with the ranges used by the section 4 click handler.
     */
    public void getSection4Names()
    {
        sectionNameList.add("પ્રશ્નપત્ર 1");
        sectionNameList.add("પ્રશ્નપત્ર 2");
        sectionNameList.add("પ્રશ્નપત્ર 3");
        sectionNameList.add("પ્રશ્નપત્ર 4");
        sectionNameList.add("પ્રશ્નપત્ર 5");
        sectionNameList.add("પેપર સોલ્યૂશન 1");
        sectionNameList.add("પેપર સોલ્યૂશન 2");
        sectionNameList.add("પેપર સોલ્યૂશન 3");
        sectionNameList.add("પેપર સોલ્યૂશન 4");
        sectionNameList.add("પેપર સોલ્યૂશન 5");

        for(int i=0;i<10;i++)
        {
            // With payment 0, rows 0 and 5 (the first paper and its solution) are unmarked. These
            // are the two rows that the restricted click path navigates from.
            if(payment == 0) {
                if (i == 0 || i == 5) {
                    sectionNumberList.add("");
                } else {
                    sectionNumberList.add("Lock");
                }
            }else{
              // For a nonzero payment, each of the ten indices gets an empty marker.
              if(i<10){
                  sectionNumberList.add("");
              }
              else{
                  int completed=i-5;
                  SharedPreferences sharedPrefToken=getSharedPreferences("Tokens", Context.MODE_PRIVATE);
                  int paperattempted=sharedPrefToken.getInt("papercompleted",0);
                  if(completed<=paperattempted)
                  sectionNumberList.add("");
                  else
                      sectionNumberList.add("Lock");
              }
            }
        }
    }
}
