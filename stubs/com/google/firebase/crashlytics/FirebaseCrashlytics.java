// Stand-in for Firebase Crashlytics in this project: keeps the collection flag and user id in
// memory and writes them to logcat; there are never any reports and nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d(TAG, "setCrashlyticsCollectionEnabled " + enabled);
    }

    /** Nothing is ever stored, so there is nothing to send. */
    public void sendUnsentReports() {
        Log.d(TAG, "sendUnsentReports: none");
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
        Log.d(TAG, "setUserId " + identifier);
    }

    // ---- Test-only inspection; the app never calls these. ----

    /** Test hook: whether collection was last enabled. */
    public synchronized boolean testCollectionEnabled() {
        return collectionEnabled;
    }

    /** Test hook: the last user id set. */
    public synchronized String testUserId() {
        return userId;
    }
}
