/*
 * Exercises the practice papers reached from the section4 list. The tests answer and step through
 * paper one's image questions until the paper ends and the list is restarted, reopen a paid paper
 * and back out of it, and check a PDF solution's title, page count and file picker. Question
 * images load off the main thread, so each step waits through waitForImage for a known width
 * before tapping.
 */
package com.lanronia.admin.navodaya;

import static com.lanronia.admin.navodaya.Screens.background;
import static com.lanronia.admin.navodaya.Screens.click;
import static com.lanronia.admin.navodaya.Screens.follow;
import static com.lanronia.admin.navodaya.Screens.idle;
import static com.lanronia.admin.navodaya.Screens.open;
import static com.lanronia.admin.navodaya.Screens.section;
import static com.lanronia.admin.navodaya.Screens.started;
import static com.lanronia.admin.navodaya.Screens.tapRow;
import static com.lanronia.admin.navodaya.Screens.toast;
import static com.lanronia.admin.navodaya.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Practice papers and their PDF solutions, from the papers list. */
@RunWith(RobolectricTestRunner.class)
public class PracticePaperTest {

    @Test
    public void paperOneMarksAnswersStepsToTheEndAndReturnsToTheList() throws Exception {
        // Row 0 of section4 is paper one, and payment 0 means unpaid.
        SectionList list = open(SectionList.class, section("section4", 0));
        tapRow(list, 0);
        QuestionPaper paper = follow(list, QuestionPaper.class);
        ImageView image = paper.findViewById(R.id.question1);
        // A width of 120 pixels identifies the first question's image.
        waitForImage(image, 120);
        click(paper, R.id.optionB);
        assertEquals(R.drawable.rounded_red_rectangle, background(paper, R.id.optionB));
        // A wrong answer alone does not reveal next.
        assertEquals(View.GONE, paper.findViewById(R.id.next).getVisibility());
        click(paper, R.id.optionA);
        // After the right option A is chosen, the test expects D, which was never tapped, to show
        // red as well.
        assertEquals(R.drawable.rounded_green_rectangle, background(paper, R.id.optionA));
        assertEquals(R.drawable.rounded_red_rectangle, background(paper, R.id.optionD));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.next).getVisibility());

        click(paper, R.id.next);
        // A width of 100 pixels marks the second question, the last in this sample.
        waitForImage(image, 100);
        click(paper, R.id.optionC);
        assertEquals(R.drawable.rounded_green_rectangle, background(paper, R.id.optionC));
        click(paper, R.id.next);
        // Pressing next on the last question ends the paper. It shows a completion toast, restarts
        // SectionList with section4, and finishes this screen.
        assertEquals("પ્રશ્નપત્ર પૂર્ણ", toast());
        assertEquals("section4", started(paper, SectionList.class).getStringExtra("sectionname"));
        assertTrue(paper.isFinishing());

        // A paid paper is opened straight on sectionno 1. The list that back starts must carry
        // payment 1.
        QuestionPaper second = open(QuestionPaper.class, new Intent().putExtra("sectionno", 1).putExtra("payment", 1));
        waitForImage((ImageView) second.findViewById(R.id.question1), 100);
        second.onBackPressed();
        assertEquals(1, started(second, SectionList.class).getIntExtra("payment", 0));
    }

    @Test
    public void solutionShowsItsNameAndPagesAndTheMenuOpensAPickedPdf() {
        SectionList list = open(SectionList.class, section("section4", 0));
        // Row 5 of section4 is the first solution, which SectionListTest shows opens paper1.pdf.
        tapRow(list, 5);
        Intent solution = started(list, PDFViewActivity_.class);
        // setup() followed by idle lets the document load, so the title shows the name and the
        // page count.
        ActivityController<PDFViewActivity_> controller = Robolectric.buildActivity(PDFViewActivity_.class, solution).setup();
        idle();
        PDFViewActivity_ pdf = controller.get();
        assertEquals("paper1.pdf 1 / 2", pdf.getTitle().toString());

        assertTrue(shadowOf(pdf).clickMenuItem(R.id.pickFile));
        ShadowActivity.IntentForResult picker = shadowOf(pdf).getNextStartedActivityForResult();
        // The menu must ask for a PDF through ACTION_OPEN_DOCUMENT with request code 42.
        assertEquals(42, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        // A cancelled pick leaves the current document and title unchanged.
        shadowOf(pdf).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals("paper1.pdf 1 / 2", pdf.getTitle().toString());

        // The picked file is a real asset, addressed by an absolute file URI built from a path
        // relative to the working directory.
        Uri picked = Uri.fromFile(new File("src/main/assets/paper3.pdf").getAbsoluteFile());
        shadowOf(pdf).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("paper3.pdf 1 / 2", pdf.getTitle().toString());
        // recreate() checks that the picked document survives the activity being rebuilt.
        assertEquals("paper3.pdf 1 / 2", controller.recreate().get().getTitle().toString());
    }
}
