/*
 * A button tap runs signUp, which reads and checks the form and then calls Firebase Auth. The
 * answer comes later in a completion listener, after signUp has returned. Only a successful result
 * stores the uid and the login flag and closes the screen; any failure keeps the screen open with
 * a toast.
 */
package com.valbeno.in.profile;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.valbeno.in.R;

import unnamed.AdConfig;
import unnamed.BaseActivity;

/**
 * Sign-up screen: creates the user with Firebase Auth, stores its uid as the user data and marks
 * the app as logged in.
 */
public class FirebaseSignUpActivity extends BaseActivity {

    private EditText emailInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_sign_up);

        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);
        Button signUpButton = findViewById(R.id.sign_up);
        signUpButton.setOnClickListener(v -> signUp());
    }

    private void signUp() {
        // The email is trimmed but the password is kept exactly as typed, so spaces in a password
        // count.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // Empty fields are rejected before any network call; an email of only spaces is empty
        // after the trim and is rejected too.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.sign_up_empty_field, Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // The uid goes into the ad_config store through AdConfig, while the login
                        // flag is kept in a separate login_status preferences file under a key of
                        // the same name.
                        new AdConfig(this).insertUserData(task.getResult().getUser().getUid());
                        getSharedPreferences("login_status", Context.MODE_PRIVATE).edit()
                                .putBoolean("login_status", true).apply();
                        finish();
                    } else {
                        // Every failure, such as an email already in use or a weak password, gets
                        // the same generic message.
                        Toast.makeText(this, R.string.sign_up_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
