// Stand-in for the Google Places SDK entry point in this project. The stand-in needs no API key
// and no network, so it always reports itself initialized.
package com.google.android.libraries.places.api;

public final class Places {
    private Places() {
    }

    public static boolean isInitialized() {
        // Fixed true here; the SDK's answer is false until Places.initialize has run.
        return true;
    }
}
