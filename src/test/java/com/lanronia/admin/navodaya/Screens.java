package com.lanronia.admin.navodaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Test helpers: open screens as the app does and follow what they start. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen with the intent's extras and runs the main looper until it settles. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The drawable resource that the view's background was made from. */
    static int background(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static Intent section(String name, int payment) {
        return new Intent().putExtra("sectionname", name).putExtra("payment", payment);
    }

    /** The screen that the activity started last, checked to be of the given class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    static void tapRow(Activity list, int position) {
        ListView rows = list.findViewById(R.id.list_sections);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        idle();
    }

    static void signIn() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("student@example.com", "secret1");
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The sample's question images are 120 (first) and 100 (second) pixels wide, the answer image 80. */
    static void waitForImage(ImageView image, int width) throws InterruptedException {
        waitUntil(() -> {
            Drawable drawable = image.getDrawable();
            return drawable != null && drawable.getIntrinsicWidth() == width;
        });
    }
}
