/*
 * Shows the instructions for one test section and then opens that section's questions. onCreate
 * reads the section number, page name and payment value from the launching intent. It then fills
 * two text views, either with fixed maths text or with the heading and body looked up for the
 * section. The button and the back key both leave this screen and pass the payment value on,
 * choosing the next screen by whether page equals "maths", ignoring case.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.codesgood.views.JustifiedTextView;

import java.util.HashMap;

public class ImageInstruction extends AppCompatActivity {

    private TextView mButton;
    private TextView mSectionSuchna;
    private JustifiedTextView mSectionTitle;
    /**
     * Copied from the launching intent in onCreate so the click and back handlers can forward
     * them; payment falls back to 0 when the extra is absent.
     */
    private int payment=0;
    private  String page="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        mButton = (TextView)findViewById(R.id.instructionbtn);
        mSectionSuchna = (TextView)findViewById(R.id.sectionsuchna);
        mSectionTitle = (JustifiedTextView)findViewById(R.id.sectiontitle);
        Intent intent=getIntent();
        // The section number is treated as zero-based: it defaults to 0 and is looked up below as
        // sectionno+1, so 0 selects the entries keyed 1.
        int sectionno = intent.getIntExtra("sectionno",0);
        // The caller must supply this extra, because equalsIgnoreCase is called on page in
        // onCreate, in the click handler and in onBackPressed.
        page = intent.getStringExtra("page");
        payment = intent.getIntExtra("payment",0);
        // Headings keyed 1 to 10, one for each non-maths section.
        HashMap<Integer,String> suchna = new HashMap<Integer, String>();
        suchna.put(1,"1- અલગ પડતી આકૃતિ શોધવી.");
        suchna.put(2,"2 - સમાન આકૃતિ શોધવી.");
        suchna.put(3,"3 - ચોરસ આકૃતિ પૂર્ણ કરવી.");
        suchna.put(4,"4 - ક્રમવાર આવતી આકૃતિ શોધવી.");
        suchna.put(5,"5 - સમાન સંબધોવાળી આકૃતિ શોધવી.");
        suchna.put(6,"6 - અપૂર્ણ આકૃતિ પૂર્ણ કરવી.");
        suchna.put(7,"7 - આકૃતિનું આરસીમાં મળતું પ્રતિબિંબ શોધવું.");
        suchna.put(8,"8 - વાળીને કાપેલા કાગળની ગડી ઉકેલવી.");
        suchna.put(9,"9 - ટુકડાઓને જોડવાથી બનતી આકૃતિ શોધવી.");
        suchna.put(10,"10 - છૂપાયેલી કોયડા આકૃતિ ઓળખવી.");
        // Body texts keyed 1 to 10, using the same keys as suchna so one lookup key picks a
        // matching pair.
        HashMap<Integer,String> title = new HashMap<Integer, String>();
        title.put(1,"(કુલ આકૃતિ 1 થી 100)\n પ્રશ્નોમાં આકૃતિઓ ક્રમાંક A, B, C, D,  આપેલી છે.આ ચાર આકૃતિઓમાંથી ત્રણ આકૃતિઓ કંઈક હદ સુધી એકસરખી છે તથા એક અલગ (અસમાન) છે.અલગ (અસમાન) આકૃતિ શોધો.\n");
        title.put(2,"(કુલ આકૃતિ 1 થી 100)\n પ્રશ્નોમાં ડાબી બાજુ એક પ્રશ્ન આકૃતિ તથા જમણી બાજુ ચાર ઉત્તર આકૃતિઓ ક્રમાંક A, B, C, D,  આપેલી છે.તે ઉત્તર આકૃતિને પસંદ કરો કે જે પ્રશ્ન આકૃતિની બિલકુલ સમાન હોય.\n");
        title.put(3,"(કુલ આકૃતિ 1 થી 100)\nઆકૃતિના ભાગોના ક્રમાંક પ્રશ્નોમાં રેખાની ડાબી બાજુ એક પ્રશ્ન આકૃતિ આપેલી છે.આ આકૃતિનો એક ભાગ અદૃશ્ય છે.જમણી બાજુ આપેલા ક્રમાંક A, B, C, D માં આપેલી ઉત્તર આકૃતિઓને જુઓ અને તે આકૃતિને શોધો કે જે પોતાની દિશા બદલ્યા વગર પ્રશ્ન આકૃતિના અદૃશ્ય ભાગમાં બંધ બેસે જેથી પ્રશ્ન આકૃતિનો નમૂનો પૂરો બની જાય.\n");
        title.put(4,"(કુલ આકૃતિ 1 થી 100)\nપ્રશ્નોમાં રેખાની ડાબી બાજુ એક પ્રશ્ન આકૃતિ આપેલી છે તથા ચોથી માટે સ્થાન ખાલી રાખવામાં આવ્યુ છે.પ્રશ્ન આકૃતિઓ એક શ્રૃંખલામાં છે. શોધવાનું છે કે જમણી બાજુ આપેલી ઉત્તર આકૃતિઓ A, B, C, D,માંથી કઈ આકૃતિ આ શ્રૃંખલાને પુરી કરે છે. સાચા ઉત્તરની પસંદગી કરો.\n");
        title.put(5,"(કુલ આકૃતિ 1 થી 100)\nપ્રશ્નોમાં બે (સેટ) જાડ આપી છે.બીજી જાડમાં એક પ્રશ્નસૂચક ચિહ્ન (?) બનેલું છે.પહેલી બે કોયડા આકૃતિઓમાં પરસ્પર એક સંબંધ છે એ જ પ્રકારે ત્રીજી તથા ચોથી કોયડા આકૃતિઓ વચ્ચે પણ એવો સંબંધ હોવો જાઈએ. ઉત્તર આકૃતિઓ A, B, C, D,માંથી તે આકૃતિ પસંદ કરો કે જે પ્રશ્નસૂચક ચિહ્નવાળા સ્થાન પર બંધ બેસી શકે.સાચા ઉત્તરની પસંદગી કરો.\n");
        title.put(6,"(કુલ આકૃતિ 1 થી 100)\nપ્રશ્નોમાં કોઈ પણ ભૌમિતિક આકૃતિનો   એક ભાગ રેખાની ડાબી બાજુ પ્રશ્ન આકૃતિનાં રૂપમાં છે અને રેખાની જમણી બાજુ આપેલી ચાર આકૃતિઓ ક્રમાંક A, B, C, D, માંથી કોઈ એક તેનો બીજા ભાગ છે.જમણી બાજુ આપેલી આકૃતિઓમાંથી તે આકૃતિ શોધો જે ભૌમિતિક આકૃતિને પૂર્ણ બનાવે છે. સાચા ઉત્તરની પસંદગી કરો.\n");
        title.put(7,"(કુલ આકૃતિ 1 થી 100)\n  પ્રશ્નોમાં ડાબી બાજુ એક પ્રશ્ન આકૃતિ આકૃતિ આપેલી છે અને જમણી બાજુ ચાર ઉત્તર આકૃતિઓ ક્રમાંક A, B, C, D, માં આપેલી છે.તે ઉત્તર આકૃતિનું ચયન કરો જે પ્રશ્ન આકૃતિનું બરાબર દર્પણ પ્રતિબિંબ હોય જ્યારે દર્પણને ઠરૂ પર મૂકવામાં આવે છે.સાચા ઉત્તરની પસંદગી કરો.\n");
        title.put(8,"(કુલ આકૃતિ 1 થી 100)\n પ્રશ્નોમાં ડાબી બાજુ  પ્રશ્ન આકૃતિમાં બતાવ્યા પ્રમાણે કાગળનાં ટુકડાને વાળીને છિદ્રિત કરેલો છે અને જમણી બાજુ ચાર ઉત્તર આકૃતિઓ ક્રમાંક A, B, C, D, માં આપેલી છે.તે ઉત્તર આકૃતિનું ચયન કરો કે જે એ બતાવે કે  કાગળને ખોલતા તે ક્યા પ્રકારે દેખાશે.સાચા ઉત્તરની પસંદગી કરો.\n");
        title.put(9,"(કુલ આકૃતિ 1 થી 100)\nપ્રશ્નોમાં ડાબી બાજુ એક પ્રશ્ન આકૃતિ તથા જમણી બાજુ ચાર ઉત્તર આકૃતિઓ ક્રમાંક A, B, C, D,આપેલી છે.પ્રશ્ન આકૃતિમાં આપેલા કપાયેલા ટુકડાઓથી બનાવેલી ઉત્તર આકૃતિની પસંદગી કરો અને સાચા ઉત્તરની પસંદગી કરો.\n");
        title.put(10,"(કુલ આકૃતિ 1 થી 100)\n પ્રશ્નોમાં ડાબી બાજુ એક પ્રશ્ન આકૃતિ આપેલી છે તથા જમણી બાજુ ચાર ઉત્તર આકૃતિઓ ક્રમાંક A, B, C, D,  આપેલી છે.તે ઉત્તર આકૃતિનું ચયન કરો કે જેમાં પ્રશ્ન આકૃતિ છુપાયેલી હોય અથવા બંધ બેસતી હોય અને સાચા ઉત્તરની પસંદગી કરો.\n");
        // The maths page ignores the section number: the heading is cleared and one fixed body
        // text is shown instead.
        if(page.equalsIgnoreCase("maths")) {
            mSectionSuchna.setText("");
            mSectionTitle.setText("વ્હાલા વિધાર્થીમિત્રો,\n" +
                    "અહી  કુલ 30 દાખલાઓ આપેલ છે. 20 દાખલાઓ ગણતરી સાથે આપેલ છે.બાકી 21 થી 30 દાખલાઓ આપના સ્વપ્રયત્ન માટે આપેલ છે.\n");
        }else {
            // Both lookups use a key one above the intent's value, so sectionno 2 shows the
            // entries keyed 3; a sectionno below 0 or above 9 matches no key, and get returns
            // null.
            mSectionSuchna.setText((suchna.get(sectionno+1)));
            mSectionTitle.setText((title.get(sectionno+1)));
        }

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again from the intent, here defaulting to 1 rather than 0, and forwarded
                // unchanged, so the next screen receives the same number that chose the text
                // above.
                int sectionno = getIntent().getIntExtra("sectionno",1);
                if(page.equalsIgnoreCase("maths")){
                    Intent intent = new Intent(ImageInstruction.this,MathsActivity.class);
                    intent.putExtra("sectionno",sectionno);
                    intent.putExtra("payment",payment);
                    // Closing this screen as the next one opens keeps it off the back stack, so
                    // pressing back from the questions does not return here.
                    finish();
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(ImageInstruction.this,Quiz.class);
                    intent.putExtra("sectionno",sectionno);
                    intent.putExtra("payment",payment);
                    finish();
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The super call handles the default back action first. The explicit start then opens the
        // section list, with "section3" for maths and "section1" otherwise, carrying the payment
        // value along.
        super.onBackPressed();
        if(page.equalsIgnoreCase("maths")){

            Intent intent = new Intent(ImageInstruction.this,SectionList.class);
            intent.putExtra("sectionname","section3");
            intent.putExtra("payment",payment);
            startActivity(intent);
            // Called after startActivity here, the reverse of the button handler's order.
            finish();
        }else {
            Intent intent = new Intent(ImageInstruction.this,SectionList.class);
            intent.putExtra("sectionname","section1");
            intent.putExtra("payment",payment);
            startActivity(intent);
            finish();
        }
    }
}
