/*
 * Opens the Google Places autocomplete screen in full-screen mode as soon as it is created, then
 * passes the chosen place's name and coordinates back to the activity that started it. It closes
 * as soon as the search returns. onCreate starts the search with request code 10, and
 * onActivityResult acts only on that code, so the two values must stay in step.
 */
package com.zalmenex.vastufy.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalmenex.vastufy.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import timber.log.Timber

class LocationSearchActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_location_search)

            Places.isInitialized()

            // Only these fields are requested, so the returned Place carries just the name and
            // coordinates.
            val types = listOf(Place.Field.NAME, Place.Field.LAT_LNG)

            startActivityForResult(
                Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN,
                    types
                )
                    .build(this),
                10
            )
        } catch (e: Exception) {
            // A failure here is only logged, and the activity then stays open on its layout with
            // no search running.
            Timber.d(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                Timber.d("place name = %s", place.name)
                Timber.d("place latitude = %s", place.latLng?.latitude)
                Timber.d("place longitude = %s", place.latLng?.longitude)

                println(":// checking " + place.name)

                val intent = Intent()
                intent.putExtra("PLACE", place.name)
                // Coordinates are sent as strings, and if the place has no LatLng, calling
                // toString on the null value gives the text "null".
                intent.putExtra("LATITUDE", place.latLng?.latitude.toString())
                intent.putExtra("LONGITUDE", place.latLng?.longitude.toString())
                setResult(Activity.RESULT_OK, intent)
            }
            // Closes whenever the search returns, even on error or cancel (which may bring no data).
            // In that case no result was set, so the caller gets RESULT_CANCELED.
            finish()
        }
    }

}
