// Stand-in for Firebase Analytics in this project: keeps the user id, user properties and logged
// events in memory and writes them to logcat; no network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private String userId;
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.d(TAG, "setUserId " + id);
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
        Log.d(TAG, "setUserProperty " + name + "=" + value);
    }

    public synchronized void logEvent(String name, Bundle params) {
        eventNames.add(name);
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
        Log.d(TAG, "logEvent " + name + " " + params);
    }

    // ---- Test-only inspection; the app never calls these. ----

    /** Test hook: the last user id set. */
    public synchronized String testUserId() {
        return userId;
    }

    /** Test hook: a copy of the user properties set so far. */
    public synchronized Map<String, String> testUserProperties() {
        return new LinkedHashMap<>(userProperties);
    }

    /** Test hook: names of the events logged so far, in order. */
    public synchronized List<String> testEventNames() {
        return new ArrayList<>(eventNames);
    }

    /** Test hook: parameters of the events logged so far, in the order of testEventNames(). */
    public synchronized List<Bundle> testEventParams() {
        return new ArrayList<>(eventParams);
    }

    /** Test hook: forgets everything recorded. */
    public synchronized void testReset() {
        userId = null;
        userProperties.clear();
        eventNames.clear();
        eventParams.clear();
    }
}
