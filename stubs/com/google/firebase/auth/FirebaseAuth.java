/*
 * Stand-in for Firebase Authentication (a sign-in service, not reachable here). It checks no
 * accounts: a sign-in with a well-formed email address and a password of at least six characters
 * succeeds, any other fails. The signed-in user is kept in the app's shared preferences, as the
 * real client keeps it on the device; nobody is signed in until a sign-in succeeds.
 */
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final String USER_EMAIL = "email";

    private final SharedPreferences store;

    private FirebaseAuth(SharedPreferences store) {
        this.store = store;
    }

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth(ActivityThread.currentApplication()
                .getSharedPreferences("firebase-auth", Context.MODE_PRIVATE));
    }

    public FirebaseUser getCurrentUser() {
        String email = store.getString(USER_EMAIL, null);
        return email == null ? null : new FirebaseUser(email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        boolean signedIn = Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.length() >= 6;
        if (signedIn) {
            store.edit().putString(USER_EMAIL, email).apply();
        }
        return new Task<>(signedIn);
    }
}
