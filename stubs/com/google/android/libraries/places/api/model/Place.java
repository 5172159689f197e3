// Stand-in for the Google Places SDK's Place in this project: a name, coordinates and address,
// any of which may be null. The stand-in Autocomplete reads it from intent extras.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /** The place fields the app can ask the autocomplete screen for. */
    public enum Field {
        NAME, LAT_LNG
    }

    private final String name;
    private final LatLng latLng;
    private final String address;

    /**
     * Public constructor here; the SDK's Place is made through Place.builder().
     */
    public Place(String name, LatLng latLng, String address) {
        this.name = name;
        this.latLng = latLng;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }
}
