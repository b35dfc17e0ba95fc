/*
 * Walks from a locked maths row through the login screen to the purchase screen. It then checks
 * that the purchase screen gets a fresh order id from an OrderBackend started by the test on each
 * buy, and shows a toast once that backend is stopped. The backend's port is taken from the app's
 * backend_url string.
 */
package com.lanronia.admin.navodaya;

import static com.lanronia.admin.navodaya.Screens.click;
import static com.lanronia.admin.navodaya.Screens.follow;
import static com.lanronia.admin.navodaya.Screens.open;
import static com.lanronia.admin.navodaya.Screens.section;
import static com.lanronia.admin.navodaya.Screens.signIn;
import static com.lanronia.admin.navodaya.Screens.started;
import static com.lanronia.admin.navodaya.Screens.tapRow;
import static com.lanronia.admin.navodaya.Screens.text;
import static com.lanronia.admin.navodaya.Screens.toast;
import static com.lanronia.admin.navodaya.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.OrderBackend;

/** Signing in and buying full access, from a locked row. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndPurchaseTest {

    /**
     * Fills both fields and taps sign in. click idles the looper so the resulting toast can be
     * read.
     */
    private static void signInAs(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.etemail)).setText(email);
        ((EditText) login.findViewById(R.id.etpassword)).setText(password);
        click(login, R.id.btnsignin);
    }

    @Test
    public void aLockedRowAsksForSignInAndAfterItForPurchase() {
        SectionList list = open(SectionList.class, section("section3", 0));
        tapRow(list, 2);
        LoginActivity login = follow(list, LoginActivity.class);
        // An empty password gives the prompt to enter both fields.
        signInAs(login, "student@example.com", "");
        assertEquals("ઈમેલ અને પાસવર્ડ દાખલ કરો", toast());
        // A malformed email gives the failure toast and keeps the login screen open.
        signInAs(login, "not an email", "secret1");
        assertEquals("લૉગિન નિષ્ફળ રહ્યું", toast());
        assertFalse(login.isFinishing());
        signInAs(login, "student@example.com", "secret1");
        assertTrue(login.isFinishing());

        // Once signed in, the same row leads to purchase.
        tapRow(list, 2);
        started(list, MainActivity.class);
    }

    @Test
    public void buyingCreatesANewOrderAtTheBackendEachTimeAndToastsWhenItIsDown() throws Exception {
        signIn();
        MainActivity purchase = open(MainActivity.class, new Intent());
        OrderBackend backend = new OrderBackend(Uri.parse(purchase.getString(R.string.backend_url)).getPort());
        try {
            click(purchase, R.id.btnbuy);
            // The order id shows up asynchronously, so waitUntil polls until it appears.
            waitUntil(() -> !text(purchase, R.id.tvorderid).isEmpty());
            String first = text(purchase, R.id.tvorderid);
            click(purchase, R.id.btnbuy);
            // A second buy must show a different id, which proves a new order is created each
            // time.
            waitUntil(() -> !text(purchase, R.id.tvorderid).equals(first));
        } finally {
            backend.stop();
        }
        // With the backend stopped, buying must end in the failure toast.
        click(purchase, R.id.btnbuy);
        waitUntil(() -> "ઓર્ડર બનાવી શકાયો નથી".equals(toast()));
    }
}
