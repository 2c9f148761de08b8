// Stand-in for Firebase Authentication: creates each user at once under a generated uid; contacts no server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Never fails; Firebase rejects reused emails and weak passwords.
        return new Task<>(new AuthResult(new FirebaseUser(UUID.randomUUID().toString())));
    }
}
