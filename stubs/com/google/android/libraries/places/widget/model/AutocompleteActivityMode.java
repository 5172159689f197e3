// Stand-in for the Google Places SDK's autocomplete screen modes in this project: only the mode
// the app uses.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
