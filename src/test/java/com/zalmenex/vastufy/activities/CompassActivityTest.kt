/*
 * Drives the compass screen through Robolectric shadows: sensor events, location fixes, a replaced
 * geocoder, permission state and system drag events. Each test opens the screen through `open`,
 * which signs in a fresh user with one place, optionally registers the two sensors and waits until
 * the place name and palette row 3 are bound. The checks cover the dial heading, the
 * missing-sensor text, calibration, the stored location, the GPS-off dialog, dragging items into,
 * between and out of the nine zones, dropping by coordinates, the edit limit, storing the score,
 * and the location rationale.
 */
package com.zalmenex.vastufy.activities

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.DragEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.fragments.CalibrationSheetFragment
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerGlobal
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CompassActivityTest {

    /**
     * Only fresh prefs and a running backend; the sign-in each test needs happens inside `open`.
     */
    @Before
    fun setUp() = Backend.start()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Shadow of the system sensor manager, used to register fake sensors and push events to the
     * activity's listeners.
     */
    private val sensors get() = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    private val location get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /** The compass as My places opens it, for a fresh place holding these placements. */
    private fun open(vararg placements: String, sensor: Boolean = true): CompassActivity {
        val id = signedInWithPlace(*placements)
        // Both sensors are added because a heading needs gravity and the magnetic field together;
        // with `sensor` false the device has neither, the no-compass case.
        if (sensor) for (type in listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)) sensors.addSensor(ShadowSensor.newInstance(type))
        val compass = Robolectric.buildActivity(CompassActivity::class.java, Intent().putExtra("ProfileId", id)).setup().get()
        // Waits for two asynchronous loads: the place name from the server and a bound palette row
        // 3, the row the drag tests use.
        Backend.waitUntil { compass.findViewById<TextView>(R.id.txtHome).text.toString() == "Home" && palette(compass, 3) != null }
        return compass
    }

    private fun palette(compass: CompassActivity, position: Int): View? {
        val list = compass.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls first because only bound rows have holders; the 50 ms of idling lets the layout
        // pass bind the row, and the function returns null if it still is not bound.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.imgPlaces)
    }

    /** Long-presses [from] and drops what its drag carries on [to], as the system delivers a drag. */
    private fun drag(from: View, to: View) {
        // Cleared so that a long press that starts no drag leaves null, and `drag` then returns
        // without delivering a drop.
        ShadowWindowManagerGlobal.clearLastDragClipData()
        from.performLongClick()
        val clip = ShadowWindowManagerGlobal.getLastDragClipData() ?: return
        // STARTED goes first so the target accepts the drop; the source view travels as local
        // state, as the activity's own drag listener reads it.
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP))
            to.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(from).setClipData(clip).build())
    }

    /**
     * The latest dialog must be an alert with a message view; the `!!` fails the test otherwise.
     */
    private fun alertText() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun sensorEventsTurnTheDialAndNameTheDirection() {
        val compass = open()
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Gravity only along +z, a phone lying face up.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, 9.8f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()       // the field points along -x: east is ahead
            .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(floatArrayOf(-20f, 0f, -40f)).build())
        // The horizontal east vector is the field crossed with gravity: (-20, 0, -40) × (0, 0,
        // 9.8) = (0, 196, 0), along the device's +y, the top edge. That makes the heading 90
        // degrees.
        assertEquals("90", compass.findViewById<TextView>(R.id.txtDegree).text.toString())
        assertEquals("East", compass.findViewById<TextView>(R.id.txtAngleDirections).text.toString())
        // The dial turns by minus the heading, so a heading of 90 ends its rotation at -90 and its
        // marks keep pointing at the real directions.
        assertEquals(-90f, ReflectionHelpers.getField<Float>(compass.findViewById<View>(R.id.imgCompass).animation, "mToDegrees"))
    }

    @Test
    fun noSensorShowsTheServersTextAndLowAccuracyOpensCalibrationOnce() {
        // The server's no-compass text is copied into prefs by hand, because here the compass is
        // opened without going through the home screen.
        prefs.noCompassSupport = GetRetrofit.api().getSettings().execute().body()!!.details.noCompassSupport
        val compass = open(sensor = false)
        assertEquals("This device has no compass sensor, so directions cannot be measured.", alertText())
        val magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        // A low accuracy opens the calibration sheet; the medium reading that follows adds none,
        // so exactly one is present.
        compass.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        compass.onAccuracyChanged(magnetic, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, compass.supportFragmentManager.fragments.count { it is CalibrationSheetFragment })
    }

    /**
     * Replaces `Geocoder.getFromLocation` so that any point resolves to a city without a network
     * lookup.
     */
    @Implements(Geocoder::class)
    class PuneGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
            listOf(Address(Locale.US).apply { locality = "Pune" })
    }

    @Test
    @Config(shadows = [PuneGeocoder::class])
    fun locationFixAndItsPlaceAreStoredAndShown() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val compass = open()
        // Delivers the fix to the listeners the compass registered once it held the permissions.
        location.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 18.5204; longitude = 73.8567 })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("18.5204, 73.8567", compass.findViewById<TextView>(R.id.txtLatLong).text.toString())
        // The coordinates are stored as strings with the same digits they are shown with, and the
        // city comes from the replaced geocoder.
        assertEquals(listOf("18.5204", "73.8567", "Pune"), listOf(prefs.latitude, prefs.longitude, prefs.city))
    }

    @Test
    fun gpsOffOffersTheLocationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With both providers off the device has no way to get a fix, which triggers the GPS
        // dialog.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // Reset because App's companion keeps its value from earlier tests.
        App.LOCATION_POPUP = false
        val compass = open()
        assertEquals(compass.getString(R.string.str_gps_enable), alertText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button sends the user to the system's location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(compass).nextStartedActivity.action)
    }

    @Test
    fun paletteAndSavedPlacementsLoadThenDragInMoveAndRemove() {
        val compass = open(THREE)
        // The palette has exactly one row per item the server lists for this place.
        assertEquals(GetRetrofit.api().getPlaceItem(CompassActivity.profileId).execute().body()!!.details.items.size,
            compass.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The KITCHEN placement at SE from `THREE` is loaded into the SE zone's first image, which
        // carries the item as its tag.
        assertEquals("KITCHEN", compass.findViewById<ImageView>(R.id.imgSETopLeft).tag)
        palette(compass, 3)!!.performLongClick()                       // the first long press shows the edits left
        assertEquals("You can rearrange the items of a place 3 more time(s) before a pack is needed.", alertText())

        // Palette row 3 carries MASTER_BED, as the next assertion shows.
        drag(palette(compass, 3)!!, compass.findViewById(R.id.llWTopLeft))
        assertEquals("MASTER_BED", compass.findViewById<ImageView>(R.id.imgWTopLeft).tag)
        // Dragging a placed image moves it: the W zone empties and the SW zone gains the item.
        drag(compass.findViewById(R.id.imgWTopLeft), compass.findViewById(R.id.llSWBottomRight))
        assertEquals(listOf("MASTER_BED"), compass.southWestList.map { it["Item"] })
        assertTrue(compass.westList.isEmpty())
        // A drop on the remove layer deletes the placement and resets the image's tag to an empty
        // string.
        drag(compass.findViewById(R.id.imgSWTopLeft), compass.findViewById(R.id.rlDropRemoveLayer))
        assertTrue(compass.southWestList.isEmpty())
        assertEquals("", compass.findViewById<ImageView>(R.id.imgSWTopLeft).tag)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-mdpi")
    fun aDropLandsInTheDirectionOfItsPlaceOnTheDial() {
        val compass = open()
        // This first long press only shows the edits-left alert, so the presses in the loop start
        // real drags.
        palette(compass, 3)!!.performLongClick()
        val screen = compass.window.decorView
        val dial = compass.findViewById<View>(R.id.rlCompassLayer)
        val at = IntArray(2).also { dial.getLocationInWindow(it) }
        // With a 300-pixel-wide dial, column 2 drops at x = left + 300 × 2.25 / 3 = left + 225,
        // inside the right-hand third.
        for (row in 0..2) for (col in 0..2) {     // a quarter into each square of the dial's 3 x 3, as a finger lets go
            val item = palette(compass, 3)!!
            ShadowWindowManagerGlobal.clearLastDragClipData()
            item.performLongClick()
            val event = DragEventBuilder.newBuilder().setLocalState(item).setClipData(ShadowWindowManagerGlobal.getLastDragClipData())
            // The events go to the decor view, not to a zone, so the activity must pick the zone
            // from the drop's coordinates.
            screen.dispatchDragEvent(event.setAction(DragEvent.ACTION_DRAG_STARTED).build())
            screen.dispatchDragEvent(event.setAction(DragEvent.ACTION_DROP)
                .setX(at[0] + dial.width * (col + 0.25f) / 3).setY(at[1] + dial.height * (row + 0.25f) / 3).build())
        }
        // Row-major order NW, N, NE / W, centre, E / SW, S, SE, the same order the loop walks the
        // 3 × 3 grid.
        val lists = listOf(compass.northWestList, compass.northList, compass.northEastList, compass.westList, compass.centerList,
            compass.eastList, compass.southWestList, compass.southList, compass.southEastList)
        assertEquals(List(9) { listOf("MASTER_BED") }, lists.map { list -> list.map { it["Item"] } })
    }

    @Test
    fun usedUpEditsShowTheLimitInsteadOfDragging() {
        // Changing N to E makes each alternate list differ, so every store after the first counts
        // as a change to the place.
        val moved = THREE.replace("\"N\"", "\"E\"")
        val compass = open(THREE, moved, THREE, moved)     // three rearrangements
        drag(palette(compass, 3)!!, compass.findViewById(R.id.llWTopLeft))
        assertEquals("This place has used all of its 3 rearrangements. Buy a pack to keep editing.", alertText())
        // No clip data was recorded, so the limit alert replaced the drag itself.
        assertNull(ShadowWindowManagerGlobal.getLastDragClipData())
        assertTrue(compass.westList.isEmpty())
    }

    @Test
    fun checkScoreStoresThePlacementsAndOpensTheScore() {
        val compass = open(THREE)
        // The first long press only shows the edits-left alert, as in the test above.
        palette(compass, 3)!!.performLongClick()
        drag(palette(compass, 3)!!, compass.findViewById(R.id.llSWTopLeft))
        compass.findViewById<View>(R.id.txtCheckScore).performClick()
        // The placements are stored over the network before the score screen starts, so the test
        // polls for the start.
        Backend.waitUntil { shadowOf(compass).peekNextStartedActivity() != null }
        val score = shadowOf(compass).nextStartedActivity
        assertEquals(ScoreActivity::class.java.name, score.component!!.className)
        assertEquals(CompassActivity.profileId, score.getStringExtra("ProfileId"))
        // A score call with empty placements answers with the stored items; the test reads them
        // back this way.
        val stored = GetRetrofit.api().storeScore("", CompassActivity.profileId, "N").execute().body()!!.details.items
        // Sorted so that the order the server returns does not matter.
        assertEquals(listOf("KITCHEN SE", "LIVING NE", "MAIN_DOOR N", "MASTER_BED SW"), stored.map { "${it.elementsKey} ${it.directionKey}" }.sorted())
    }

    @Test
    fun fewerThanThreePlacementsShowTheDragLimit() {
        val compass = open()
        // Dismisses the edits-left alert first; then only two placements are made, below the three
        // the score needs.
        palette(compass, 3)!!.performLongClick()
        drag(palette(compass, 3)!!, compass.findViewById(R.id.llSWTopLeft))
        drag(palette(compass, 2)!!, compass.findViewById(R.id.llSETopLeft))
        compass.findViewById<View>(R.id.txtCheckScore).performClick()
        assertEquals(compass.getString(R.string.item_drag_limit), ShadowToast.getTextOfLatestToast())
        // The toast came instead of any store, so nothing reached the server.
        assertTrue(GetRetrofit.api().storeScore("", CompassActivity.profileId, "N").execute().body()!!.details.items.isEmpty())
    }

    /** A user who once refused location gets the rationale, whose positive button asks again. */
    @Test
    fun refusedLocationShowsTheRationaleWhoseButtonAsksAgain() {
        val packages = shadowOf(app.packageManager)
        // The shadow package manager answers that a rationale should be shown for both location
        // permissions, as after an earlier refusal.
        for (p in listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            packages.setShouldShowRequestPermissionRationale(p, true)
        val compass = open()
        // Exactly one alert may still be showing; `single` fails on none or on several.
        val rationale = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.isShowing }
        assertEquals(compass.getString(R.string.str_permission_necessary), rationale.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(compass.getString(R.string.str_location_permission_necessary),
            rationale.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(compass).lastRequestedPermission)      // nothing is asked before the user agrees

        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(compass).lastRequestedPermission
        // Both permissions are asked together, coarse first.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            request.requestedPermissions.toList())
    }
}
