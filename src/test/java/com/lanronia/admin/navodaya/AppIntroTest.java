/*
 * Runs AppIntro under Robolectric. The first test checks that the pager has four pages, each
 * titled and hinted from the string arrays. It then checks that dragging blends the background
 * colour, that release after half a width lands on page 1, and that the last page starts FrontPage
 * after exactly 2500 ms and finishes the intro. The second test pins ColorShades' per-channel
 * blend with worked values.
 */
package com.lanronia.admin.navodaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanronia.admin.navodaya.utils.ColorShades;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppIntroTest {

    @Test
    public void pagesComeFromTheArraysAndTheLastOpensTheHomeScreen() {
        AppIntro intro = Robolectric.buildActivity(AppIntro.class).setup().get();
        // Runs pending main-looper work so that the pager has laid out its pages before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = intro.findViewById(R.id.pager);
        String[] titles = intro.getResources().getStringArray(R.array.titles);
        String[] hints = intro.getResources().getStringArray(R.array.hints);
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Relies on the pager's children being in page order.
            View page = pager.getChildAt(i);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.landing_txt_title)).getText().toString());
            assertEquals(hints[i], ((TextView) page.findViewById(R.id.landing_txt_hint)).getText().toString());
        }

        // A drag by a quarter of the width blends the first colour a quarter of the way to the second.
        int[] colors = intro.getResources().getIntArray(R.array.landing_bg);
        int width = pager.getWidth();
        long t = SystemClock.uptimeMillis();
        // Presses 10 px in from the right edge, at height 100.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width - 10, 100, 0));
        // Moves left by a quarter of the width, which should give a blend factor of 0.25.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, width - 10 - width / 4f, 100, 0));
        int expected = new ColorShades().setFromColor(colors[0]).setToColor(colors[1]).setShade(0.25f).generate();
        assertEquals(expected, ((ColorDrawable) intro.findViewById(R.id.landing_backgrond).getBackground()).getColor());
        // Release after half a width, which counts as a change to page 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, width - 10 - width / 2f, 100, 0));
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(3);
        // 1 ms short of 2500 ms, nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
        // The extra millisecond reaches 2500 ms, and only then is FrontPage started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(FrontPage.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void colorShadesBlendsEachChannelByTheShade() {
        ColorShades shades = new ColorShades().setFromColor(0x00FF0040).setToColor(0xFF00FFC0);
        assertEquals(0x00FF0040, shades.setShade(0f).generate());
        // Channel by channel at 0.25: alpha 0→255 gives 63.75, rounded to 0x40; red 255→0 gives
        // 191.25, which is 0xBF; green 0→255 gives 0x40; blue 64→192 gives 96, which is 0x60.
        assertEquals(0x40BF4060, shades.setShade(0.25f).generate());
        assertEquals(0xFF00FFC0, shades.setShade(1f).generate());
    }
}
