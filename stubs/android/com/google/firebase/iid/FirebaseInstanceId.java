package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the Firebase instance id (a push and sign-in service, not rebuilt here): one token
 * for the life of the process.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * A new token in each process and never null; the real id keeps its token across restarts and
     * can give null before one is made.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
