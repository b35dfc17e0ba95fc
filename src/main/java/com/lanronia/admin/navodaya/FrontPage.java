/*
 * Serves as the home screen. It reads the "payment" extra once when created, defaulting to 0, and
 * routes taps on four section entries and a more-apps entry. Each section tap opens SectionList
 * with that entry's tag as "sectionname" and passes the payment value through unchanged.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class FrontPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays 0 unless the launching intent carries a "payment" int, and is only forwarded, never
     * changed here.
     */
    private int payment=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_page);
        payment = getIntent().getIntExtra("payment",0);
        findViewById(R.id.section1).setOnClickListener(this);
        findViewById(R.id.section2).setOnClickListener(this);
        findViewById(R.id.section3).setOnClickListener(this);
        findViewById(R.id.section4).setOnClickListener(this);
        findViewById(R.id.moreapp).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The more-apps entry is handled first and returns, so only the four section entries reach
        // the tag cast below.
        if(v.getId()==R.id.moreapp) {
            startActivity(new Intent(FrontPage.this,MoreApp.class));
            return;
        }
        // Each section entry carries its section name as its tag.
        Intent intent=new Intent(FrontPage.this,SectionList.class);
        intent.putExtra("sectionname",(String)v.getTag());
        intent.putExtra("payment",payment);
        startActivity(intent);
    }
}
