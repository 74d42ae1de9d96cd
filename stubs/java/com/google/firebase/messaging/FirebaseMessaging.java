/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (push is a Google service that is not
 * served here). getToken() gives a completed play-services Task with a registration token made on
 * this device, in FCM's "<installation id>:<secret>" shape, from secure random bytes; it is made
 * once and kept for the life of the process.
 */
package com.google.firebase.messaging;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = randomId(16) + ":" + randomId(96);
        return Tasks.forResult(token);
    }

    private static String randomId(int bytes) {
        byte[] random = new byte[bytes];
        new SecureRandom().nextBytes(random);
        return Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
