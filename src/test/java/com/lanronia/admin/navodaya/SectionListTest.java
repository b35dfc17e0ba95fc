/*
 * Checks the section list for each of the four sections: row counts, how many rows show a lock,
 * the notice dialog for unpaid users, and which screen and extras a tapped row starts, paid and
 * unpaid, signed in and out. lockedRows builds every row view from the adapter and counts visible
 * lock icons, so it reads what the adapter would draw, not the ListView's current children.
 */
package com.lanronia.admin.navodaya;

import static com.lanronia.admin.navodaya.Screens.open;
import static com.lanronia.admin.navodaya.Screens.section;
import static com.lanronia.admin.navodaya.Screens.signIn;
import static com.lanronia.admin.navodaya.Screens.started;
import static com.lanronia.admin.navodaya.Screens.tapRow;
import static com.lanronia.admin.navodaya.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SectionListTest {

    /**
     * Each row is built fresh with a null convertView, so no recycled view carries a lock state
     * over from another row.
     */
    private static int lockedRows(SectionList list) {
        ListView rows = list.findViewById(R.id.list_sections);
        int locked = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            locked += row.findViewById(R.id.ivlock).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return locked;
    }

    @Test
    public void sectionOneShowsItsTopicsAndTheNoticeAndOpensThePictureInstruction() {
        SectionList list = open(SectionList.class, section("section1", 0));
        assertEquals("માનસિક યોગ્યતા કસોટી", ((TextView) list.findViewById(R.id.tvheading)).getText().toString());
        // The test expects ten topics with no locks here, even unpaid.
        assertEquals(10, ((ListView) list.findViewById(R.id.list_sections)).getAdapter().getCount());
        assertEquals(0, lockedRows(list));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("પ્રથમ પ્રકરણો મફત છે. બાકીના પ્રકરણો માટે લૉગિન કરી સંપૂર્ણ એક્સેસ ખરીદો.",
                ((TextView) shadowOf(notice).getView()).getText().toString());

        // Row 2 starts the instruction page with sectionno 2 and page "image", and the list
        // finishes itself.
        tapRow(list, 2);
        Intent instruction = started(list, ImageInstruction.class);
        assertEquals(2, instruction.getIntExtra("sectionno", -1));
        assertEquals("image", instruction.getStringExtra("page"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void unpaidMathsLocksAllButTheFirstTopicAndSendsToSignInThenToPurchase() {
        SectionList list = open(SectionList.class, section("section3", 0));
        // All but the first maths topic are locked, so 15 rows give 14 locks.
        assertEquals(14, lockedRows(list));
        tapRow(list, 0);
        assertEquals("maths", started(list, ImageInstruction.class).getStringExtra("page"));
        tapRow(list, 1);
        // The login intent carries 5 as an int under sectionname, while the list itself was opened
        // with sectionname as a string.
        assertEquals(5, started(list, LoginActivity.class).getIntExtra("sectionname", 0));
        signIn();
        tapRow(list, 1);
        // After signIn, the same locked row starts MainActivity, the purchase screen, instead of
        // login.
        assertEquals(5, started(list, MainActivity.class).getIntExtra("sectionname", 0));
    }

    @Test
    public void paidSectionsShowNoLockAndNoNotice() {
        signIn();
        SectionList list = open(SectionList.class, section("section3", 1));
        assertEquals(0, lockedRows(list));
        // A paid list shows no notice dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        tapRow(list, 5);
        assertEquals(5, started(list, ImageInstruction.class).getIntExtra("sectionno", -1));
    }

    @Test
    public void languageListsTheDatabasesParagraphsAndLocksAllButTwo() {
        SectionList list = open(SectionList.class, section("section2", 0));
        // There are three paragraph rows: rows 0 and 1 open, and row 2 is locked.
        assertEquals(3, ((ListView) list.findViewById(R.id.list_sections)).getAdapter().getCount());
        assertEquals(1, lockedRows(list));
        tapRow(list, 1);
        assertEquals(1, started(list, ParagraphActivity.class).getIntExtra("sectionno", -1));
        tapRow(list, 2);
        started(list, LoginActivity.class);
    }

    @Test
    public void unpaidPapersOpenOnlyPaperOneAndSolutionOneWhilePaidOpenEveryOne() {
        SectionList list = open(SectionList.class, section("section4", 0));
        // Unpaid, eight rows are locked. Row 1 is refused with a toast and starts nothing, unlike
        // locked rows elsewhere, which go to sign-in.
        assertEquals(8, lockedRows(list));
        tapRow(list, 1);
        assertEquals("પ્રશ્નપત્ર 1 પૂર્ણ કરવું આવશ્યક છે.", toast());
        assertNull(shadowOf(list).getNextStartedActivity());
        tapRow(list, 0);
        assertEquals("paper", started(list, QuestionPaper.class).getStringExtra("page"));
        // Row 5, solution one, passes its PDF by file name.
        tapRow(list, 5);
        assertEquals("paper1.pdf", started(list, PDFViewActivity_.class).getStringExtra("filename"));

        signIn();
        SectionList paid = open(SectionList.class, section("section4", 1));
        tapRow(paid, 3);
        assertEquals(3, started(paid, QuestionPaper.class).getIntExtra("sectionno", -1));
        // Paid, row 7 maps to paper3.pdf, two rows after row 5's paper1.pdf.
        tapRow(paid, 7);
        assertEquals("paper3.pdf", started(paid, PDFViewActivity_.class).getStringExtra("filename"));
    }
}
