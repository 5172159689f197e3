// Stand-in for Firebase Crashlytics in this project: writes its calls to logcat; there are never
// any reports and nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    /**
     * Only logged here; Firebase Crashlytics persists this setting across app launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "setCrashlyticsCollectionEnabled " + enabled);
    }

    /** Nothing is ever stored, so there is nothing to send. */
    public void sendUnsentReports() {
        Log.d(TAG, "sendUnsentReports: none");
    }

    public void setUserId(String identifier) {
        Log.d(TAG, "setUserId " + identifier);
    }
}
