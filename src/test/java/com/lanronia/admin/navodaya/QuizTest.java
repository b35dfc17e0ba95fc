/*
 * Covers the picture quiz and the maths quiz. The tests check each instruction page's texts and
 * button, answer marking with red and green backgrounds, the explanation dialog, next and prev
 * navigation, the paid question strip, taps made before data loads, and the unpaid question
 * limits. Images load asynchronously, so waitForImage with the sample widths (120 first, 100
 * second, 80 answer) tells which question or answer is on screen. The limit test writes its own
 * JSON file and points FirebaseDatabase at it through a system property. It clears the property
 * and deletes the file in finally, even when an assertion fails.
 */
package com.lanronia.admin.navodaya;

import static com.lanronia.admin.navodaya.Screens.background;
import static com.lanronia.admin.navodaya.Screens.click;
import static com.lanronia.admin.navodaya.Screens.follow;
import static com.lanronia.admin.navodaya.Screens.idle;
import static com.lanronia.admin.navodaya.Screens.open;
import static com.lanronia.admin.navodaya.Screens.started;
import static com.lanronia.admin.navodaya.Screens.text;
import static com.lanronia.admin.navodaya.Screens.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The picture quiz and the maths quiz, each after its instruction page. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void pictureQuizShowsItsInstructionThenMarksAnswersAndExplains() throws Exception {
        // page "image" selects the picture quiz, and sectionno 0 selects the first topic.
        ImageInstruction instruction = open(ImageInstruction.class, new Intent().putExtra("sectionno", 0).putExtra("page", "image"));
        assertEquals("1- અલગ પડતી આકૃતિ શોધવી.", text(instruction, R.id.sectionsuchna));
        assertTrue(text(instruction, R.id.sectiontitle).contains("અલગ (અસમાન) આકૃતિ શોધો"));
        click(instruction, R.id.instructionbtn);
        Quiz quiz = follow(instruction, Quiz.class);
        ImageView image = quiz.findViewById(R.id.question1);
        waitForImage(image, 120);

        click(quiz, R.id.optionA);
        assertEquals(R.drawable.rounded_red_rectangle, background(quiz, R.id.optionA));
        assertEquals(View.GONE, quiz.findViewById(R.id.next).getVisibility());
        click(quiz, R.id.optionB);
        assertEquals(R.drawable.rounded_green_rectangle, background(quiz, R.id.optionB));
        // The right answer B turns green, and C, never tapped, is expected to show red as well.
        assertEquals(R.drawable.rounded_red_rectangle, background(quiz, R.id.optionC));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.next).getVisibility());
        // Choosing the right answer shows a dialog whose view is a TextView holding the reason.
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ત્રણ આકૃતિઓ ત્રિકોણ છે, B ચોરસ છે.", ((TextView) shadowOf(explanation).getView()).getText().toString());

        click(quiz, R.id.next);
        waitForImage(image, 100);
        // Question 2 starts with B drawn in a yellow border before any tap.
        assertEquals(R.drawable.yellow_border_rectangle, background(quiz, R.id.optionB));
        click(quiz, R.id.optionC);
        assertEquals(R.drawable.rounded_green_rectangle, background(quiz, R.id.optionC));
        // The same dialog is still the latest, so answering question 2 showed no new explanation
        // dialog.
        assertEquals(explanation, ShadowAlertDialog.getLatestAlertDialog());
        click(quiz, R.id.prev);
        // prev returns to question one, recognised by its 120-pixel width.
        waitForImage(image, 120);
    }

    @Test
    public void paidQuizShowsTheQuestionStripAndATapOpensThatQuestion() throws Exception {
        // With payment 1 the strip is visible. Unpaid, it is GONE, as leaveAtTheLimit checks.
        Quiz quiz = open(Quiz.class, new Intent().putExtra("sectionno", 0).putExtra("payment", 1));
        ViewGroup strip = quiz.findViewById(R.id.slidepanel);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Child 1 is the cell labelled 2, the second question.
        View cell = strip.getChildAt(1);
        assertEquals("2", ((TextView) cell).getText().toString());
        // A down and up pair at the cell's centre is dispatched instead of performClick, so the
        // strip picks the cell from the coordinates. For example, a cell at left 100 with width 40
        // is hit at x 120.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The 100-pixel image means the second question opened.
        waitForImage((ImageView) quiz.findViewById(R.id.question1), 100);
    }

    @Test
    public void mathsShowsItsMessageThenMarksAnswersAndShowsTheWorkedAnswer() throws Exception {
        ImageInstruction instruction = open(ImageInstruction.class, new Intent().putExtra("sectionno", 0).putExtra("page", "maths"));
        // The maths page leaves the sectionsuchna line empty, and its title holds a greeting
        // instead.
        assertEquals("", text(instruction, R.id.sectionsuchna));
        assertTrue(text(instruction, R.id.sectiontitle).startsWith("વ્હાલા વિધાર્થીમિત્રો,"));
        click(instruction, R.id.instructionbtn);
        MathsActivity maths = follow(instruction, MathsActivity.class);
        waitForImage((ImageView) maths.findViewById(R.id.question1), 120);

        click(maths, R.id.optionB);
        assertEquals(R.drawable.rounded_red_rectangle, background(maths, R.id.optionB));
        click(maths, R.id.optionA);
        assertEquals(R.drawable.rounded_green_rectangle, background(maths, R.id.optionA));
        // The worked answer is the 80-pixel image shown as the dialog's view.
        waitForImage((ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), 80);

        click(maths, R.id.next);
        waitForImage((ImageView) maths.findViewById(R.id.question1), 100);
        click(maths, R.id.prev);
        waitForImage((ImageView) maths.findViewById(R.id.question1), 120);
    }

    @Test
    public void anOptionTappedBeforeTheMathsQuestionArrivesIsMarkedWrong() {
        // As in the paragraph test, create() alone leaves the question unloaded at the first tap,
        // and the idle inside click loads it before the second tap.
        MathsActivity maths = Robolectric.buildActivity(MathsActivity.class, new Intent().putExtra("sectionno", 0)).create().get();
        click(maths, R.id.optionA);
        assertEquals(R.drawable.rounded_red_rectangle, background(maths, R.id.optionA));
        click(maths, R.id.optionA);
        assertEquals(R.drawable.rounded_green_rectangle, background(maths, R.id.optionA));
    }

    @Test
    public void unpaidQuizzesStopAtTheirLimitAndLoadNothingMore() throws Exception {
        // Eleven questions, so that the question past each limit exists.
        StringBuilder questions = new StringBuilder();
        for (int i = 0; i <= 10; i++) {
            // A comma goes before every entry but the first, so the eleven objects form a valid
            // JSON array.
            questions.append(i == 0 ? "" : ",").append("{\"image\":\"stubs/images/question1.png\",\"answer\":\"A\"}");
        }
        Path file = Files.createTempFile("database", ".json");
        // The same eleven questions are written twice under content, once for figure part1 and
        // once for maths part1.
        Files.write(file, ("{\"content\":{\"figure\":{\"part1\":[" + questions + "]},\"maths\":{\"part1\":["
                + questions + "]}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.toString());
        try {
            // These are the presses at which each screen is expected to send to sign-in: 10 for
            // the picture quiz and 6 for maths.
            leaveAtTheLimit(Quiz.class, 10);
            leaveAtTheLimit(MathsActivity.class, 6);
        } finally {
            System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
            Files.delete(file);
        }
    }

    /**
     * Presses next, with the question strip hidden, until the screen sends to sign-in at the given
     * press, and closes it before the database answers.
     */
    private static void leaveAtTheLimit(Class<? extends Activity> screen, int presses) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent().putExtra("sectionno", 0)).setup();
        Activity quiz = controller.get();
        assertEquals(View.GONE, quiz.findViewById(R.id.slidepanel).getVisibility());
        // Presses 1 to presses-1 must start nothing. With 10, for example, nine presses pass
        // quietly and the tenth must go to sign-in.
        for (int i = 1; i < presses; i++) {
            click(quiz, R.id.next);
            assertNull(shadowOf(quiz).getNextStartedActivity());
        }
        // The last press skips idle, so nothing it queues runs before the screen is checked and
        // destroyed.
        quiz.findViewById(R.id.next).performClick();
        started(quiz, LoginActivity.class);
        assertTrue(quiz.isFinishing());
        // The screen is destroyed first, then idle runs whatever is still queued. The test passes
        // only if that raises nothing.
        controller.pause().stop().destroy();
        idle();
    }
}
