/*
 * Signs the user in with an email and password through Firebase Authentication. The sign-in button
 * calls signIn, which refuses empty fields with a toast and otherwise starts an asynchronous
 * sign-in. On success the activity finishes and returns the user to the previous screen. On
 * failure it shows a toast and stays open so the user can retry.
 */
package com.lanronia.admin.navodaya;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity {

    private EditText mEmail;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEmail = (EditText)findViewById(R.id.etemail);
        mPassword = (EditText)findViewById(R.id.etpassword);
        findViewById(R.id.btnsignin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        // The email is trimmed, so surrounding spaces are dropped; the password is taken exactly
        // as typed.
        String email = mEmail.getText().toString().trim();
        String password = mPassword.getText().toString();
        // Because trimming happens first, an email of only spaces counts as empty and no request
        // is sent.
        if(email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "ઈમેલ અને પાસવર્ડ દાખલ કરો", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passing this activity scopes the completion listener to the activity, so the listener is
        // removed when the activity stops and cannot touch a finished screen.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if(task.isSuccessful()) {
                            // Back to the screen that sent the user here.
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "લૉગિન નિષ્ફળ રહ્યું", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
