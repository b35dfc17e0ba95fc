/*
 * Opens MoreApp under Robolectric. The first test checks that the list holds three apps in a fixed
 * order and that the first row renders its name. It also checks the instruction text and that no
 * toast appears, then verifies that tapping a row opens its market link and that the website
 * control opens a web page. The second test puts the device offline and expects the connection
 * toast.
 */
package com.lanronia.admin.navodaya;

import static com.lanronia.admin.navodaya.Screens.click;
import static com.lanronia.admin.navodaya.Screens.open;
import static com.lanronia.admin.navodaya.Screens.text;
import static com.lanronia.admin.navodaya.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.lanronia.admin.navodaya.models.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {

    @Test
    public void listsTheKeptAppsReversedAndOpensTheirStoreLinks() {
        MoreApp more = open(MoreApp.class, new Intent());
        ListView apps = more.findViewById(R.id.grocery_items);
        // The list must hold exactly three entries, in the order asserted below.
        assertEquals(3, apps.getAdapter().getCount());
        String[] names = {"Extra Content", "Navodaya Entrance Exam English", "Navodaya Entrance Exam Hindi"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((AppItem) apps.getAdapter().getItem(i)).getName());
        }
        // Building the row directly checks that the adapter writes the name into tvappname.
        TextView firstRow = apps.getAdapter().getView(0, null, apps).findViewById(R.id.tvappname);
        assertEquals("Extra Content", firstRow.getText().toString());
        assertEquals("નવોદય પ્રવેશ પરીક્ષાની તૈયારી માટે અમારી બીજી એપ્લિકેશન પણ જુઓ.", text(more, R.id.instruction));
        // In this normal run no toast is shown, in contrast to the offline test below.
        assertNull(toast());

        // Clicks position 1, the second app, with id 1 and no row view.
        apps.performItemClick(null, 1, 1);
        Intent store = shadowOf(more).getNextStartedActivity();
        // The tap must produce an ACTION_VIEW intent whose data is the app's market URI.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.navodaya.english", store.getDataString());
        click(more, R.id.website);
        assertEquals("http://www.publisher.example/", shadowOf(more).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShowsTheConnectionToast() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a Wi-Fi network that is reported as disconnected, which is the state that triggers
        // the toast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        open(MoreApp.class, new Intent());
        assertEquals("Check Your Internet Connection", toast());
    }
}
