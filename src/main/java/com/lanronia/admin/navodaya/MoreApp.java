/*
 * Shows a list of related apps and an instruction text, both read from Firebase Realtime Database
 * under Demo. onCreate wires the back arrow to finish the screen, the website text to open a
 * browser, and calls getMenuItems once to fill the list from Demo/Apps. onStart runs on every
 * start, so the connection toast and the instruction fetch repeat whenever the screen returns to
 * the foreground. Tapping a list row opens that app's playstore address through a browsable view
 * intent.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.codesgood.views.JustifiedTextView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanronia.admin.navodaya.models.AppItem;
import com.lanronia.admin.navodaya.utils.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MoreApp extends AppCompatActivity {
    private ImageView mBackButton;
    private ListView mAppListView;
    private ArrayList<AppItem> mAppList;
    private AppListAdapter mAppListAdapter;
    public Map<String, Integer> mapIndex;
    private TextView website;
    private JustifiedTextView instruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        mBackButton = (ImageView)findViewById(R.id.ivBackArrow);
        mAppListView = (ListView)findViewById(R.id.grocery_items);
        mAppList = new ArrayList<AppItem>();
        website =(TextView)findViewById(R.id.website);
        instruction=(JustifiedTextView)findViewById(R.id.instruction);

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a browsable view intent so that a browser or another link handler opens
                // the publisher site.
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse("http://www.publisher.example/"));

                startActivity(browserIntent);

            }
        });

        // Called once per creation; the list is not refreshed when the screen restarts.
        getMenuItems();

    }

    @Override
    protected void onStart() {
        super.onStart();
        checkConnection();
        getInstruction();
    }

    public void getInstruction()
    {
        // Reads Demo/Content/Gujarati/instruction once; the node must be a map with a text entry,
        // or the cast or the toString call fails.
        DatabaseReference database=FirebaseDatabase.getInstance().getReference().child("Demo").child("Content").child("Gujarati").child("instruction");
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
                instruction.setText(map.get("text").toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Returns true when an active network is connected or connecting. getActiveNetworkInfo returns
     * null when there is no default network, and that case counts as offline.
     */
    protected boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }
    /**
     * Returns 0 when online, or 1 after a toast when offline; onStart ignores the code and fetches
     * the instruction either way.
     */
    public int checkConnection() {


        if (isOnline()) {
            return 0;


        } else {
            Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();

            return 1;
        }
    }
    public void getMenuItems() {
        // Reads every child of Demo/Apps once; each child must hold name, url, language, playstore
        // and download values, or toString on a missing one throws.
        DatabaseReference database = FirebaseDatabase.getInstance().getReference().child("Demo").child("Apps");
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                mapIndex = new LinkedHashMap<String, Integer>();
                // When Demo/Apps is missing, the list is left as it is and no click listener is
                // set.
                if (dataSnapshot.exists()) {
                    // Clears the previous entries so that a repeated read rebuilds the list
                    // instead of appending to it.
                    mAppList.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        AppItem appItem = new AppItem();
                        Map<String, Object> map = (Map<String, Object>) snapshot.getValue();
                        appItem.setName(map.get("name").toString());
                        appItem.setUrl(map.get("url").toString());
                        appItem.setLanguage(map.get("language").toString());
                        appItem.setPlaystore(map.get("playstore").toString());
                        appItem.setDownload(map.get("download").toString());
                        // Keeps only children whose name matches one of three titles, ignoring
                        // case; every other app is read but dropped.
                        if(map.get("name").toString().equalsIgnoreCase("Navodaya Entrance Exam Hindi") || map.get("name").toString().equalsIgnoreCase("Navodaya Entrance Exam English") || map.get("name").toString().equalsIgnoreCase("Extra Content")){

                        mAppList.add(appItem);}
                    }
                    // Reverses database order so the last kept child is shown first. Example: kept
                    // children Hindi, English, Extra Content are displayed as Extra Content,
                    // English, Hindi.
                    Collections.reverse(mAppList);
                    // Creates a new adapter on each successful read, bound to the same mAppList.
                    mAppListAdapter = new AppListAdapter(MoreApp.this, R.layout.layout_apps_listitem, mAppList);
                    mAppListView.setAdapter(mAppListAdapter);
                    mAppListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions 0 to 6 each open that row's playstore address; a tap at
                            // position 7 or later does nothing.
                            if (position == 0) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(mAppList.get(position).getPlaystore()));

                                startActivity(browserIntent);

                            }
                            else if (position == 1) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(mAppList.get(position).getPlaystore()));
                                startActivity(browserIntent);

                            } else if (position == 2) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(mAppList.get(position).getPlaystore()));

                                startActivity(browserIntent);
                            } else if (position == 3) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(mAppList.get(position).getPlaystore()));

                                startActivity(browserIntent);
                            } else if (position == 4) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(mAppList.get(position).getPlaystore()));
                                startActivity(browserIntent);
                            } else if (position == 5) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(mAppList.get(position).getPlaystore()));
                                startActivity(browserIntent);
                            } else if (position == 6) {
                                Intent browserIntent = new Intent();
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.setData(Uri.parse(mAppList.get(position).getPlaystore()));
                                startActivity(browserIntent);
                            }
                        }
                    });

                }
            }
            // Read failures are ignored and the list stays as it was.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
