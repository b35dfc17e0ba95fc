/*
 * Drives FrontPage under Robolectric. With payment 1, clicking each of the four section entries
 * launches SectionList with "section1" to "section4" and the same payment value. The more-apps
 * entry launches MoreApp. Without a payment extra, a section is opened with payment 0.
 */
package com.lanronia.admin.navodaya;

import static com.lanronia.admin.navodaya.Screens.open;
import static com.lanronia.admin.navodaya.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrontPageTest {

    @Test
    public void eachEntryOpensItsSectionListWithThePaymentAndMoreAppsOpensMoreApp() {
        FrontPage home = open(FrontPage.class, new Intent().putExtra("payment", 1));
        int[] entries = {R.id.section1, R.id.section2, R.id.section3, R.id.section4};
        // Entry i must carry the tag "section" + (i + 1), so the layout's tags are tied to this
        // order.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent list = started(home, SectionList.class);
            assertEquals("section" + (i + 1), list.getStringExtra("sectionname"));
            // The payment value from the launching intent must reach every section list unchanged.
            assertEquals(1, list.getIntExtra("payment", 0));
        }
        home.findViewById(R.id.moreapp).performClick();
        started(home, MoreApp.class);
    }

    @Test
    public void withoutAPaymentExtraTheSectionsOpenUnpaid() {
        FrontPage home = open(FrontPage.class, new Intent());
        home.findViewById(R.id.section3).performClick();
        // The default of 1 makes this assertion pass only if FrontPage actually put a 0 into the
        // extra.
        assertEquals(0, started(home, SectionList.class).getIntExtra("payment", 1));
    }
}
