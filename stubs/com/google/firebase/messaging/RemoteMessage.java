// Stand-in for Firebase Cloud Messaging's RemoteMessage in this project: holds the data payload
// it was built with. Tests build one with the public constructor.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    /**
     * A public map constructor here; Firebase's RemoteMessage is built from a Bundle or with
     * RemoteMessage.Builder.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(
                data == null ? new LinkedHashMap<>() : new LinkedHashMap<>(data));
    }

    /** Never null; empty when built without data. */
    public Map<String, String> getData() {
        return data;
    }
}
