// Stand-in for Firebase Authentication (a sign-in service; not served by the registry, and no
// outside host may be reached). Only what the app calls: getInstance(), getCurrentUser() and
// signInAnonymously(), which signs in locally as a new anonymous user for this process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        // Each call makes a new user, and none outlives the process; Firebase returns the
        // anonymous user already signed in.
        final FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
