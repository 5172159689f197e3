// Stand-in for the Google Places SDK's Autocomplete in this project. There is no place search
// here: IntentBuilder.build returns an Intent with the stand-in action ACTION_AUTOCOMPLETE, limited
// to the calling app's package (no activity in this project handles it), and getPlaceFromIntent
// reads a Place from the result intent's extras EXTRA_NAME, EXTRA_LATITUDE + EXTRA_LONGITUDE (both
// doubles, or no coordinates) and EXTRA_ADDRESS. Whatever answers the request (a test, or a screen
// registered for the action) sets those extras; resultIntent builds such an intent. No network.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    public static final String ACTION_AUTOCOMPLETE =
            "com.google.android.libraries.places.widget.STANDIN_AUTOCOMPLETE";
    /** On the request: the mode name. */
    public static final String EXTRA_MODE = "standin.places.mode";
    /** On the request: the names of the requested Place.Field values. */
    public static final String EXTRA_FIELDS = "standin.places.fields";
    /** On the result: the place's name. */
    public static final String EXTRA_NAME = "standin.places.name";
    /** On the result: latitude in degrees, a double. */
    public static final String EXTRA_LATITUDE = "standin.places.latitude";
    /** On the result: longitude in degrees, a double. */
    public static final String EXTRA_LONGITUDE = "standin.places.longitude";
    /** On the result: the place's address. */
    public static final String EXTRA_ADDRESS = "standin.places.address";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0),
                    intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        }
        return new Place(intent.getStringExtra(EXTRA_NAME), latLng,
                intent.getStringExtra(EXTRA_ADDRESS));
    }

    /**
     * Test hook (also usable by any screen that answers ACTION_AUTOCOMPLETE): a result intent that
     * getPlaceFromIntent reads back as this place. latLng and address may be null.
     */
    public static Intent resultIntent(String name, LatLng latLng, String address) {
        Intent data = new Intent();
        data.putExtra(EXTRA_NAME, name);
        if (latLng != null) {
            data.putExtra(EXTRA_LATITUDE, latLng.latitude);
            data.putExtra(EXTRA_LONGITUDE, latLng.longitude);
        }
        if (address != null) data.putExtra(EXTRA_ADDRESS, address);
        return data;
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = new ArrayList<>(fields);
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field f : fields) names.add(f.name());
            Intent intent = new Intent(ACTION_AUTOCOMPLETE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_MODE, mode.name());
            intent.putStringArrayListExtra(EXTRA_FIELDS, names);
            return intent;
        }
    }
}
