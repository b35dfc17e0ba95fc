/*
 * Drives the paragraph comprehension screen under Robolectric through the Screens helpers. The
 * tests open it from the section2 list and mark answers, reveal and follow the next-paragraph
 * button, check the sign-in redirect for a signed-out unpaid user, and check taps made before the
 * questions have loaded.
 */
package com.lanronia.admin.navodaya;

import static com.lanronia.admin.navodaya.Screens.background;
import static com.lanronia.admin.navodaya.Screens.click;
import static com.lanronia.admin.navodaya.Screens.follow;
import static com.lanronia.admin.navodaya.Screens.open;
import static com.lanronia.admin.navodaya.Screens.section;
import static com.lanronia.admin.navodaya.Screens.started;
import static com.lanronia.admin.navodaya.Screens.tapRow;
import static com.lanronia.admin.navodaya.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParagraphActivityTest {

    @Test
    public void fiveRightAnswersOfferTheNextParagraphWhichLoadsIt() {
        // section2 is opened with payment 0. tapRow then follow opens whatever the list started,
        // and fails if that is not ParagraphActivity.
        SectionList list = open(SectionList.class, section("section2", 0));
        tapRow(list, 0);
        ParagraphActivity paragraph = follow(list, ParagraphActivity.class);
        assertEquals("ફકરો 1", text(paragraph, R.id.tv_paragraphno));
        assertTrue(text(paragraph, R.id.paragraph).startsWith("ગાંધીજીનો જન્મ"));
        assertEquals("ગાંધીજીનો જન્મ ક્યાં થયો હતો?", text(paragraph, R.id.question1));
        assertEquals("પોરબંદર", text(paragraph, R.id.option12));
        assertEquals("આઝાદી", text(paragraph, R.id.option51));

        // Option 1 of question 1 is a wrong answer, so its circle turns red. The loop then taps
        // the right option of each of the five questions.
        click(paragraph, R.id.lloption11);
        assertEquals(R.drawable.red_circle, background(paragraph, R.id.tvoption11));
        int[] rightAnswers = {R.id.lloption12, R.id.lloption21, R.id.lloption33, R.id.lloption44, R.id.lloption51};
        for (int answer : rightAnswers) {
            // Checking visibility before each click proves that no answer before the fifth right
            // one reveals the next-paragraph button.
            assertEquals(View.GONE, paragraph.findViewById(R.id.nextpara).getVisibility());
            click(paragraph, answer);
        }
        assertEquals(R.drawable.green_circle, background(paragraph, R.id.tvoption12));
        assertEquals(View.VISIBLE, paragraph.findViewById(R.id.nextpara).getVisibility());

        click(paragraph, R.id.nextpara);
        assertEquals("ફકરો 2", text(paragraph, R.id.tv_paragraphno));
        assertTrue(text(paragraph, R.id.paragraph).startsWith("વૃક્ષો"));
        assertEquals("વૃક્ષો આપણને શું આપે છે?", text(paragraph, R.id.question1));
        // Loading paragraph 2 hides the button again and resets the option circles to white.
        assertEquals(View.GONE, paragraph.findViewById(R.id.nextpara).getVisibility());
        assertEquals(R.drawable.white_circle, background(paragraph, R.id.tvoption12));
    }

    @Test
    public void unpaidNextPastTheSecondParagraphSendsASignedOutUserToSignIn() {
        // The screen is opened directly on sectionno 1, paragraph 2, with no sign-in. performClick
        // fires even though the next button is hidden.
        ParagraphActivity paragraph = open(ParagraphActivity.class, new Intent().putExtra("sectionno", 1));
        click(paragraph, R.id.nextpara);
        started(paragraph, LoginActivity.class);
        // The screen stays on paragraph 2 instead of advancing.
        assertEquals("ફકરો 2", text(paragraph, R.id.tv_paragraphno));
    }

    @Test
    public void anOptionTappedBeforeTheQuestionsArriveIsMarkedWrong() {
        // Only create() runs, with no setup and no idle, so the question data has not arrived when
        // the option is tapped.
        ParagraphActivity paragraph = Robolectric.buildActivity(ParagraphActivity.class, new Intent().putExtra("sectionno", 0)).create().get();
        click(paragraph, R.id.lloption12);
        assertEquals(R.drawable.red_circle, background(paragraph, R.id.tvoption12));
        // click idles the looper after the first tap, which lets the questions load, so the same
        // option is now judged right.
        click(paragraph, R.id.lloption12);
        assertEquals(R.drawable.green_circle, background(paragraph, R.id.tvoption12));
    }
}
