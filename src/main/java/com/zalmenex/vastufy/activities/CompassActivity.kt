/*
 * Shows a live compass dial from accelerometer and magnetic field readings, and lets the user drag
 * place items into a grid of nine zones coded NW, N, NE, W, C, E, SW, S and SE, with four image
 * cells each. Each zone keeps its placements as string maps in its own list: cell drops append,
 * the update helpers remove by "Item" key, updateViews redraws the cells in list order and
 * countBubbles shows totals above four. getScoreDetails loads the stored layout and wires the
 * buttons; check score posts all nine lists as JSON through storeScoreDetails, then opens
 * ScoreActivity. Sheet edits come back through the companion selection and an "UPDATE" local
 * broadcast.
 */
package com.zalmenex.vastufy.activities

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.CalibrationSheetFragment
import com.zalmenex.vastufy.fragments.EditVastuItemSheetFragment
import com.zalmenex.vastufy.fragments.ProfileCreateSheetFragment
import com.zalmenex.vastufy.fragments.ZoneSheetFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.MyLocation
import com.zalmenex.vastufy.utils.deviceOffset
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.springAnimation
import com.zalmenex.vastufy.utils.toast
import com.zalmenex.vastufy.utils.visible
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Listens to sensors for the compass and acts as the View.OnDragListener that the place-item
 * adapter attaches to every item image. Cell drops, removals and long presses are wired per view
 * in initViews instead of through this interface.
 */
class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {

    /**
     * Inflated in onCreate before initViews runs, and every view access in the class goes through
     * it, so no method that touches views may run earlier.
     */
    private lateinit var binding: ActivityCompassBinding

    /**
     * The nine image lists each hold a zone's four cells in the fixed order TopLeft, TopRight,
     * BottomLeft, BottomRight. updateViews relies on that order: entry i of a zone's data list is
     * drawn into cell i, so the first placed item always lands top-left whatever cell it was
     * dropped on.
     */
    lateinit var Nimglist: List<ImageView>
    lateinit var Simglist: List<ImageView>
    lateinit var Cimglist: List<ImageView>
    lateinit var Eimglist: List<ImageView>
    lateinit var Wimglist: List<ImageView>
    lateinit var NWimglist: List<ImageView>
    lateinit var NEimglist: List<ImageView>
    lateinit var SWimglist: List<ImageView>
    lateinit var SEimglist: List<ImageView>

    /**
     * Holds the 36 drop-target cells, four per zone. Every one gets the same drop listener, which
     * switches on the receiving view's id, so the order of this list does not affect where an item
     * goes.
     */
    lateinit var layoutList: List<LinearLayout>

    // device sensor manager
    private var mSensorManager: SensorManager? = null

    /**
     * Assigned in onResume from the sensor manager; onSensorChanged compares each event's sensor
     * against it to decide whether the event refreshes accData.
     */
    lateinit var mAccelerometer: Sensor
    /**
     * Keeps the missing-sensor dialog to one showing per activity instance, because onResume runs
     * again after every pause.
     */
    var noSensorShown: Boolean = false
    /**
     * Makes the first edit gesture only show the edit-limit alert and swallow the gesture. It is
     * set true when that alert shows or when the screen opens with OPEN=TIPS, and reset to false
     * after a score is stored, so the alert comes back once per saved round.
     */
    var editLimitShown: Boolean = false
    private var mLastAccelerometerSet: Boolean = false
    private var mLastMagnetometerSet: Boolean = false

    /**
     * Assigned in onResume only after the accelerometer was found and registered, so a device
     * without a magnetic sensor leaves this unset.
     */
    lateinit var mMagnetometer: Sensor

    /**
     * accData holds the last accelerometer vector; mData holds the vector passed to
     * getRotationMatrix as the geomagnetic input. Both have three components, matching the x, y, z
     * values of these sensor types.
     */
    var accData = FloatArray(3)
    var mData = FloatArray(3)
    /**
     * rMat receives the 3x3 rotation matrix and iMat the inclination matrix from
     * SensorManager.getRotationMatrix, flattened row by row into nine floats.
     */
    var rMat = FloatArray(9)
    var iMat = FloatArray(9)
    /**
     * Filled by SensorManager.getOrientation with azimuth, pitch and roll in radians; only index
     * 0, the azimuth, is used for the dial.
     */
    var orientation = FloatArray(3)

    /**
     * The angle the dial was left at by the previous animation. It is stored as the negative
     * azimuth so each new RotateAnimation starts from the last drawn position rather than from
     * zero.
     */
    private var currentDegree = 0f

    /**
     * Set only by a successful getScoreDetails response. The first-edit alerts read its limitText
     * and editLimit, so those gestures depend on a response having arrived.
     */
    lateinit var details: Models.StoreScoreModel.Details

    private var selectedImgId = 0
    private var locationManager: LocationManager? = null
    /**
     * Keeps the helper object for the most recent location request; setCurrentLocation replaces it
     * on every call.
     */
    private var myLocation: MyLocation? = null
    /**
     * Stops the calibration sheet from opening again on every LOW or MEDIUM accuracy report; it is
     * cleared only when the magnetic sensor reports HIGH accuracy.
     */
    private var showCalibration: Boolean = false

    /**
     * Gives a short haptic pulse when a placed item starts being dragged.
     */
    var vibrator: Vibrator?=null

    /**
     * All 36 image cells in zone order NW to SE. It is used only to attach the long-press drag
     * starter to each cell.
     */
    private var imageList: ArrayList<ImageView> = ArrayList()

    /**
     * Scratch list rebuilt on each check-score tap by concatenating the nine zone lists before
     * they are turned into JSON.
     */
    private var allItemList: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * One list per direction. Each map is one placed item with keys Item, Position, ImagePath,
     * ItemName, ItemFullName and ImagePath_WB, appended by the cell drop handlers.
     *
     * One list per direction of the grid. Each entry is a map of string fields such as "Item",
     * "Position" and "ImagePath", and removal finds an entry by its "Item" value.
     */
    var northWestList: ArrayList<HashMap<String, String>> = ArrayList()
    var northList: ArrayList<HashMap<String, String>> = ArrayList()
    var northEastList: ArrayList<HashMap<String, String>> = ArrayList()

    var westList: ArrayList<HashMap<String, String>> = ArrayList()
    var centerList: ArrayList<HashMap<String, String>> = ArrayList()
    var eastList: ArrayList<HashMap<String, String>> = ArrayList()

    var southWestList: ArrayList<HashMap<String, String>> = ArrayList()
    var southList: ArrayList<HashMap<String, String>> = ArrayList()
    var southEastList: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * Copied from each score response. Only "Y", compared ignoring case, lets long presses and
     * zone taps edit; any other value, including the initial empty string, shows limitText with
     * "#CHARTLIMIT#" replaced by editLimit. For example, limitText "Up to #CHARTLIMIT# edits" with
     * editLimit "2" becomes "Up to 2 edits".
     */
    var editEnableFlag = ""
    var limitText = ""
    var editLimit = ""
    /**
     * Starts at "N". It is set to "Y" by any drop on a cell and by any drag event on the remove
     * layer.
     *
     * Sent as the third argument of storeScore. It starts as "N".
     */
    private var DirectionChangeFlag = "N"


    // Either updates the home name, or copies the shared selection into the chosen direction's list
    private var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A broadcast with a "NAME" extra only renames the home title and leaves the selection
        // alone. Otherwise, with editing enabled, the zone named by selectDirections gets its list
        // replaced by selectList, then its cells and bubble are refreshed; an unmatched code
        // changes no list. The shared selection is cleared in both the enabled and disabled cases.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // The profile edit sheet opened from imgEdit shares the "UPDATE" action, so the
                // presence of "NAME" is what separates a rename from a zone update.
                if (intent.hasExtra("NAME")) {
                    binding.txtHome.text = intent.getStringExtra("NAME")
                } else {
                    // Re-checked here because editEnableFlag can change between opening the sheet
                    // and the broadcast, when a new score response arrives.
                    if (editEnableFlag.equals("Y", true)) {
                        if (selectDirections == "NW") {
                            // The list is cleared and refilled rather than merged, so entries
                            // deleted in the sheet disappear from the zone. addAll copies the map
                            // references, so the selectList.clear() further down does not empty
                            // this zone list.
                            northWestList.clear()
                            northWestList.addAll(selectList)
                            updateViews("NW", northWestList)
                            countBubbles(binding.txtNWBubbles, northWestList)
                        } else if (selectDirections == "N") {
                            northList.clear()
                            northList.addAll(selectList)
                            updateViews("N", northList)
                            countBubbles(binding.txtNBubbles, northList)
                        } else if (selectDirections == "NE") {
                            northEastList.clear()
                            northEastList.addAll(selectList)
                            updateViews("NE", northEastList)
                            countBubbles(binding.txtNEBubbles, northEastList)
                        } else if (selectDirections == "W") {
                            westList.clear()
                            westList.addAll(selectList)
                            updateViews("W", westList)
                            countBubbles(binding.txtWBubbles, westList)
                        } else if (selectDirections == "C") {
                            centerList.clear()
                            centerList.addAll(selectList)
                            updateViews("C", centerList)
                            countBubbles(binding.txtCBubbles, centerList)
                        } else if (selectDirections == "E") {
                            eastList.clear()
                            eastList.addAll(selectList)
                            updateViews("E", eastList)
                            countBubbles(binding.txtEBubbles, eastList)
                        } else if (selectDirections == "SW") {
                            southWestList.clear()
                            southWestList.addAll(selectList)
                            updateViews("SW", southWestList)
                            countBubbles(binding.txtSWBubbles, southWestList)
                        } else if (selectDirections == "S") {
                            southList.clear()
                            southList.addAll(selectList)
                            updateViews("S", southList)
                            countBubbles(binding.txtSBubbles, southList)
                        } else if (selectDirections == "SE") {
                            southEastList.clear()
                            southEastList.addAll(selectList)
                            updateViews("SE", southEastList)
                            countBubbles(binding.txtSEBubbles, southEastList)
                        }
                    }

                    // Clearing here means a later broadcast without a fresh showEditOptons call
                    // finds no direction and an empty list, so no stale selection is applied
                    // twice.
                    selectList.clear()
                    selectDirections = ""
                    buttonAction()
                }
            } catch (e: Exception) {
                // Any failure, for example a missing view binding, is only printed; the receiver
                // stays registered and keeps handling later broadcasts.
                e.printStackTrace()
            }
        }

    }

    /**
     * Static state shared with the bottom sheets and the place-item drag code. Being in the
     * companion, it outlives this activity instance and is shared by every instance, so a second
     * CompassActivity sees and overwrites the same values.
     */
    companion object {
        /**
         * Filled by getPredictionDetails on a "Y" response; reading it earlier throws because it
         * is lateinit.
         */
        lateinit var placesItems: ArrayList<Models.PlacesModel.Details.Item>
        /**
         * The zone code whose list is being edited in the sheet; set by showEditOptons and reset
         * to empty by the receiver.
         */
        var selectDirections: String = ""
        /**
         * A copy of the edited zone's entries handed to the sheet; the receiver copies it back and
         * then clears it.
         */
        var selectList = ArrayList<HashMap<String, String>>()
        /**
         * Chosen in initViews from the "ProfileId" extra or prefs.masterProfileId, refilled in
         * onRestart when empty, and sent with every network call and to ScoreActivity.
         */
        var profileId = ""
    }

    /**
     * The binding must be inflated and set as content before initViews, which wires listeners on
     * its views and starts the first network loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    /**
     * Pairs with the registration in onStart, so broadcasts reach the receiver only while the
     * activity is started; an "UPDATE" sent while stopped is not delivered to it.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(compatibleReceiver)
    }


    /**
     * Shows the cached coordinates at once, then asks for location permission and, on grant,
     * fetches a fresh fix. The receiver is registered on every start because onStop unregisters it
     * each time.
     */
    override fun onStart() {
        super.onStart()
        try {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (prefs.latitude.isNotEmpty()) {
              binding.txtLatLong.text = "${prefs.latitude}, ${prefs.longitude}"
            }

            // onDone starts the location lookup; onCancel does nothing, so a refused permission
            // leaves the cached coordinates on screen.
            enableLocationPermission(object : CallBack {
                override fun onDone() {
                    setCurrentLocation()
                }

                override fun onCancel() {}
            })
            // The action string must match the one used by the senders, or onReceive is never
            // called.
            val intentFilter = IntentFilter("UPDATE")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(compatibleReceiver, intentFilter)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Shows the progress HUD, then asks MyLocation for a fix. The callback hides the HUD, and for
     * a non-null fix reverse-geocodes it, saves latitude, longitude, the device-location flag and
     * the offset to prefs, and updates the coordinate text. A false result from getLocation
     * instead hides the HUD and may offer the location settings dialog.
     */
    private fun setCurrentLocation() {
        try {
            var imStatus = false
            // Shown before the request so the user sees activity while the fix is pending; both
            // the callback and the false-result path hide it, as does the catch block.
            ProgressHUD.show(this)
            val locationResult: MyLocation.LocationResult =
                object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        // Hidden before the null check so that a null location does not leave the
                        // spinner on screen.
                        ProgressHUD.hide()
                        if (location != null) {
                            // The geocoder gets the fix values directly, so it does not depend on
                            // the prefs being written first.
                            getGeocoder(
                                location.latitude.toString(),
                                location.longitude.toString()
                            )
                            // Coordinates are stored as strings, which is why onStart can check
                            // them with isNotEmpty and display them without formatting.
                            prefs.latitude = location.latitude.toString()
                            prefs.longitude = location.longitude.toString()

                            prefs.isDeviceLocationEnabled = true
                            // deviceOffset comes from the utils package and is stored as text next
                            // to the coordinates.
                            prefs.locationOffset = deviceOffset.toString()

                            // The result callback is not assumed to arrive on the main thread, and
                            // TextView changes must run there, so the text update is posted with
                            // runOnUiThread.
                            runOnUiThread {
                                binding.txtLatLong.text =
                                    "${prefs.latitude}, ${prefs.longitude}"
                            }
                        }
                    }
                }
            // A fresh helper is created per call; the previous request object is dropped from this
            // field.
            myLocation = MyLocation()
            imStatus = myLocation!!.getLocation(this, locationResult)
            // A false result skips the callback path, so the HUD shown above is hidden here
            // instead.
            if (!imStatus) {
                ProgressHUD.hide()
                val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // App.LOCATION_POPUP is process-wide and set before the dialog shows, so the GPS
                // prompt appears at most once while that flag stays true, even across activities,
                // and only when the GPS provider is off.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !App.LOCATION_POPUP) {
                    App.LOCATION_POPUP = true
                    val builder =
                        AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.str_gps_enable))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.str_yes)) { dialogInterface, i ->

                            startActivity(
                                Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                )
                            )
                        }
                        .setNegativeButton(getString(R.string.str_no)) { dialogInterface, i ->
                            dialogInterface.cancel()
                        }
                    // The dialog cannot be dismissed by back or outside taps; "yes" opens the
                    // system location settings and "no" just cancels it.
                    val alert = builder.create()
                    alert.show()
                }
            }
        } catch (ex: Exception) {
            Timber.d(ex)
            ProgressHUD.hide()
        }
    }

    /**
     * Runs when the user returns from another activity, such as ScoreActivity. It refills
     * profileId from the master profile if it was cleared, and reloads the layout from the server
     * only when there are no unsaved drag changes.
     */
    override fun onRestart() {
        try {
            super.onRestart()
            // profileId is static and may have been reset elsewhere, so the master profile id is
            // used as a fallback before any network call.
            if(profileId.isEmpty()) {
                profileId=prefs.masterProfileId
            }
            // While DirectionChangeFlag is "Y" the local, unsaved placements are kept instead of
            // being replaced by the server layout; storeScoreDetails sets it back to "N" after a
            // save, so the next return reloads.
            if (!DirectionChangeFlag.equals("Y", ignoreCase = true)) getScoreDetails("")
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Wires the whole screen in a fixed order: profileId first because both network loads use it,
     * then tooltips, the tips sheet, back, vibrator, the place-item request, the sensor manager,
     * cell lists, long presses, zone taps, the remove layer and cell drops, and finally the
     * initial score load. Everything sits in one try, so an exception stops the remaining wiring.
     */
    fun initViews(){
        try {
            // The "ProfileId" extra wins over prefs; a null extra value becomes the empty string.
            if(intent.hasExtra("ProfileId")){
                profileId = intent.getStringExtra("ProfileId") ?: ""
            }
            else{
                profileId = prefs.masterProfileId
            }
            // The guide link opens the zone explanation sheet; it is wired regardless of edit
            // permission.
            binding.llViewGuide.setOnClickListener {
                val callScreen = ZoneSheetFragment()
                callScreen.show(supportFragmentManager, callScreen.tag)
            }
            // The tooltip overlay is shown until the user taps through the second tooltip; only
            // then is tooltipShown set to "Y", so skipping after the first tooltip shows the layer
            // again next time.
            if(prefs.tooltipShown!="Y"){
                binding.rlToolTipLayer.visible()
                // The first tooltip only hides itself; the overlay stays until the second one is
                // tapped.
                binding.rlToolTip1.setOnClickListener {
                    println(":// click received ")
                    binding.rlToolTip1.gone()
                }

                // Tapping the second tooltip closes it together with the overlay and records in
                // prefs that the tooltips were seen.
                binding.rlToolTip2.setOnClickListener {
                    println(":// click received1 ")
                    binding.rlToolTip2.gone()
                    binding.rlToolTipLayer.gone()
                    prefs.tooltipShown = "Y"
                }
            }


            // OPEN equal to "TIPS", ignoring case, opens the calibration sheet with ACTION "TIPS"
            // and enables the check-score button before any score response arrives.
            if(intent.hasExtra("OPEN") &&
                intent.getStringExtra("OPEN").equals("TIPS",true)){
                // Marking the limit alert as shown lets the first edit gesture after the tips
                // sheet go straight to editing.
                editLimitShown = true
                var bundle = Bundle()
                bundle.putString("ACTION","TIPS")
                val callCalibration = CalibrationSheetFragment()
                callCalibration.arguments = bundle
                callCalibration.show(supportFragmentManager, callCalibration.tag)
                // Normally enableCheckScore unlocks this button only after a zone with items is
                // loaded; here it is unlocked up front.
                binding.txtCheckScore.isClickable = true
                binding.txtCheckScore.alpha = 1f
            }
            // Calls the superclass back handling directly from the back arrow.
            binding.imgBack.setOnClickListener {
                super.onBackPressed()
            }

            // Used only for the drag-start pulse in the long-press handler.
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            // Asynchronous; it fills the horizontal place-item list when the response arrives,
            // using the profileId resolved above.
            getPredictionDetails()
            // onResume reads this to look up the sensors, so it has to be set here, before the
            // first onResume.
            mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager


            // Local aliases for the 36 cell layouts, grouped per zone; they only feed layoutList
            // below.
            var llNWTopLeft=binding.llNWTopLeft
            var llNWTopRight=binding.llNWTopRight
            var llNWBottomLeft=binding.llNWBottomLeft
            var llNWBottomRight=binding.llNWBottomRight

            var llNTopLeft=binding.llNTopLeft
            var llNTopRight=binding.llNTopRight
            var llNBottomLeft=binding.llNBottomLeft
            var llNBottomRight=binding.llNBottomRight

            var llNETopLeft=binding.llNETopLeft
            var llNETopRight=binding.llNETopRight
            var llNEBottomLeft=binding.llNEBottomLeft
            var llNEBottomRight=binding.llNEBottomRight

            var llWTopLeft=binding.llWTopLeft
            var llWTopRight=binding.llWTopRight
            var llWBottomLeft=binding.llWBottomLeft
            var llWBottomRight=binding.llWBottomRight

            var llCTopLeft=binding.llCTopLeft
            var llCTopRight=binding.llCTopRight
            var llCBottomLeft=binding.llCBottomLeft
            var llCBottomRight=binding.llCBottomRight

            var llETopLeft=binding.llETopLeft
            var llETopRight=binding.llETopRight
            var llEBottomLeft=binding.llEBottomLeft
            var llEBottomRight=binding.llEBottomRight

            var llSWTopLeft=binding.llSWTopLeft
            var llSWTopRight=binding.llSWTopRight
            var llSWBottomLeft=binding.llSWBottomLeft
            var llSWBottomRight=binding.llSWBottomRight

            var llSTopLeft=binding.llSTopLeft
            var llSTopRight=binding.llSTopRight
            var llSBottomLeft=binding.llSBottomLeft
            var llSBottomRight=binding.llSBottomRight

            var llSETopLeft=binding.llSETopLeft
            var llSETopRight=binding.llSETopRight
            var llSEBottomLeft=binding.llSEBottomLeft

            // The order here follows the zones NW to SE, but drops are routed by view id, so
            // reordering would not change behavior.
            layoutList = listOf(
                llNWTopLeft,llNWTopRight,llNWBottomLeft,llNWBottomRight,
                llNTopLeft,llNTopRight,llNBottomLeft,llNBottomRight,
                llNETopLeft,llNETopRight,llNEBottomLeft,llNEBottomRight,
                llWTopLeft,llWTopRight,llWBottomLeft,llWBottomRight,
                llCTopLeft,llCTopRight,llCBottomLeft,llCBottomRight,
                llETopLeft,llETopRight,llEBottomLeft,llEBottomRight,
                llSWTopLeft,llSWTopRight,llSWBottomLeft,llSWBottomRight,
                llSTopLeft,llSTopRight,llSBottomLeft,llSBottomRight,
                llSETopLeft,llSETopRight,llSEBottomLeft,binding.llSEBottomRight)

            var imgNWTopLeft=binding.imgNWTopLeft
            var imgNWTopRight=binding.imgNWTopRight
            var imgNWBottomLeft=binding.imgNWBottomLeft
            var imgNWBottomRight=binding.imgNWBottomRight
            // Each zone list must keep the order TopLeft, TopRight, BottomLeft, BottomRight,
            // because updateViews draws list entry 0 to 3 into positions 0 to 3 of it.
            NWimglist = listOf(imgNWTopLeft,imgNWTopRight,imgNWBottomLeft,imgNWBottomRight)

            var imgNTopLeft=binding.imgNTopLeft
            var imgNTopRight=binding.imgNTopRight
            var imgNBottomLeft=binding.imgNBottomLeft
            var imgNBottomRight=binding.imgNBottomRight
            Nimglist = listOf(imgNTopLeft,imgNTopRight,imgNBottomLeft,imgNBottomRight)

            var imgNETopLeft=binding.imgNETopLeft
            var imgNETopRight=binding.imgNETopRight
            var imgNEBottomLeft=binding.imgNEBottomLeft
            var imgNEBottomRight=binding.imgNEBottomRight
            NEimglist = listOf(imgNETopLeft,imgNETopRight,imgNEBottomLeft,imgNEBottomRight)

            var imgWTopLeft=binding.imgWTopLeft
            var imgWTopRight=binding.imgWTopRight
            var imgWBottomLeft=binding.imgWBottomLeft
            var imgWBottomRight=binding.imgWBottomRight
            Wimglist = listOf(imgWTopLeft,imgWTopRight,imgWBottomLeft,imgWBottomRight)

            var imgCTopLeft=binding.imgCTopLeft
            var imgCTopRight=binding.imgCTopRight
            var imgCBottomLeft=binding.imgCBottomLeft
            var imgCBottomRight=binding.imgCBottomRight
            Cimglist = listOf(imgCTopLeft,imgCTopRight,imgCBottomLeft,imgCBottomRight)

            var imgETopLeft=binding.imgETopLeft
            var imgETopRight=binding.imgETopRight
            var imgEBottomLeft=binding.imgEBottomLeft
            var imgEBottomRight=binding.imgEBottomRight
            Eimglist = listOf(imgETopLeft,imgETopRight,imgEBottomLeft,imgEBottomRight)

            var imgSWTopLeft=binding.imgSWTopLeft
            var imgSWTopRight=binding.imgSWTopRight
            var imgSWBottomLeft=binding.imgSWBottomLeft
            var imgSWBottomRight=binding.imgSWBottomRight
            SWimglist = listOf(imgSWTopLeft,imgSWTopRight,imgSWBottomLeft,imgSWBottomRight)

            var imgSTopLeft=binding.imgSTopLeft
            var imgSTopRight=binding.imgSTopRight
            var imgSBottomLeft=binding.imgSBottomLeft
            var imgSBottomRight=binding.imgSBottomRight
            Simglist = listOf(imgSTopLeft,imgSTopRight,imgSBottomLeft,imgSBottomRight)

            var imgSETopLeft=binding.imgSETopLeft
            var imgSETopRight=binding.imgSETopRight
            var imgSEBottomLeft=binding.imgSEBottomLeft
            var imgSEBottomRight=binding.imgSEBottomRight
            SEimglist = listOf(imgSETopLeft,imgSETopRight,imgSEBottomLeft,imgSEBottomRight)

            // Combines the nine zone lists so one loop can attach the long-press handler to all 36
            // cells.
            imageList.addAll(NWimglist)
            imageList.addAll(Nimglist)
            imageList.addAll(NEimglist)
            imageList.addAll(Wimglist)
            imageList.addAll(Cimglist)
            imageList.addAll(Eimglist)
            imageList.addAll(SWimglist)
            imageList.addAll(Simglist)
            imageList.addAll(SEimglist)


            // Long-pressing a placed item starts dragging it, carrying its details in an intent
            for(view in imageList){
                // Only with editing enabled can a long press start a drag; otherwise it shows the
                // limit alert. The first permitted press after a save only shows the details limit
                // alert and returns without dragging. A real drag finds the zone entry matching
                // the cell's tag, copies it into an intent marked FROM_EXIST, and starts the drag
                // with the pressed view as local state.
                view.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {

                            // "Y" is compared ignoring case, the same test used by every edit
                            // entry point.
                            if(editEnableFlag.equals("Y",true)){

                              // Returning true after the alert consumes the long press without
                              // starting a drag, so the user has to press again to move the item.
                              if(!editLimitShown){
                                  editLimitShown = true
                                  // The placeholder "#CHARTLIMIT#" is replaced by
                                  // details.editLimit; a null limitText makes the !! throw out of
                                  // the handler.
                                  showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,
                                      profileId)
                                  return true
                              }


                                // A 30 millisecond vibration marks the start of the drag.
                                vibrator?.vibrate(30)


                          // Records which cell was pressed; the drag itself carries the view as
                          // local state.
                          selectedImgId = v?.id!!

                  // A fresh intent per press. If no zone entry matches the cell's tag, for example
                  // on an empty cell whose tag was cleared to "", it stays empty and the drop is
                  // then treated as a new item with no key.
                  var intent= Intent()



                           // Each branch pairs one cell id with its zone list and compares the
                           // cell's tag to each entry's "Item". forEach does not stop at a match,
                           // so with two entries sharing a key the last one's fields end up in the
                           // intent.
                           if(v!=null && v.id==R.id.imgNWTopLeft){
                               northWestList.forEach {
                                   if(binding.imgNWTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNWTopRight){
                               northWestList.forEach {
                                   if(binding.imgNWTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNWBottomLeft){
                               northWestList.forEach {
                                   if(binding.imgNWBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNWBottomRight){
                               northWestList.forEach {
                                   if(binding.imgNWBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNTopLeft){
                               northList.forEach {
                                   if(binding.imgNTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNTopRight){
                               northList.forEach {
                                   if(binding.imgNTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNBottomLeft){
                               northList.forEach {
                                   if(binding.imgNBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNBottomRight){
                               northList.forEach {
                                   if(binding.imgNBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNETopLeft){
                               northEastList.forEach {
                                   if(binding.imgNETopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNETopRight){
                               northEastList.forEach {
                                   if(binding.imgNETopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNEBottomLeft){
                               northEastList.forEach {
                                   if(binding.imgNEBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNEBottomRight){
                               northEastList.forEach {
                                   if(binding.imgNEBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWTopLeft){
                               westList.forEach {
                                   if(binding.imgWTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWTopRight){
                               westList.forEach {
                                   if(binding.imgWTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWBottomLeft){
                               westList.forEach {
                                   if(binding.imgWBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWBottomRight){
                               westList.forEach {
                                   if(binding.imgWBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCTopLeft){
                               centerList.forEach {
                                   if(binding.imgCTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCTopRight){
                               centerList.forEach {
                                   if(binding.imgCTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCBottomLeft){
                               centerList.forEach {
                                   if(binding.imgCBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCBottomRight){
                               centerList.forEach {
                                   if(binding.imgCBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgETopLeft){
                               eastList.forEach {
                                   if(binding.imgETopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgETopRight){
                               eastList.forEach {
                                   if(binding.imgETopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgEBottomLeft){
                               eastList.forEach {
                                   if(binding.imgEBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgEBottomRight){
                               eastList.forEach {
                                   if(binding.imgEBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWTopLeft){
                               southWestList.forEach {
                                   if(binding.imgSWTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWTopRight){
                               southWestList.forEach {
                                   if(binding.imgSWTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWBottomLeft){
                               southWestList.forEach {
                                   if(binding.imgSWBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWBottomRight){
                               southWestList.forEach {
                                   if(binding.imgSWBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSTopLeft){
                               southList.forEach {
                                   if(binding.imgSTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSTopRight){
                               southList.forEach {
                                   if(binding.imgSTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSBottomLeft){
                               southList.forEach {
                                   if(binding.imgSBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSBottomRight){
                               southList.forEach {
                                   if(binding.imgSBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSETopLeft){
                               southEastList.forEach {
                                   if(binding.imgSETopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSETopRight){
                               southEastList.forEach {
                                   if(binding.imgSETopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSEBottomLeft){
                               southEastList.forEach {
                                   if(binding.imgSEBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSEBottomRight){
                               southEastList.forEach {
                                   if(binding.imgSEBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }


                    // Wraps the item's details intent in a ClipData labelled "Intent"
                    val dragData = ClipData.newIntent("Intent", intent)
                    // The local state passed below is the pressed view itself. The drop handlers
                    // cast it back to ImageView to copy its image and clear it.
                    // Creates a new DragShadowBuilder object based on a ImageView object's appearance.
                    val myShadow = View.DragShadowBuilder(v)

                    // Starts the drag
                    v?.startDrag(
                        dragData,   // the data to be dragged
                        myShadow,   // the drag shadow builder
                        v,          // local state: the dragged view, read back on drop
                        0           // no flags

                    )
                  }
                    else{
                      // With editing disabled the message comes from the limit fields of the last
                      // response, which are empty strings until one arrives.
                      showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                  }
                        // Returning true consumes the long press in every branch so no click
                        // follows it.
                        return true
                    }


                })
            }

            // The nine bubble counters and the nine zone containers share one gate: editing must
            // be enabled, and the first gesture after a save only shows the limit alert. When
            // allowed, the zone's code and list go to showEditOptons, which opens the item editing
            // sheet.
            binding.txtNWBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NW",binding.txtNWBubbles,northWestList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }

            }

            binding.txtNBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","N",binding.txtNBubbles,northList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtNEBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NE",binding.txtNEBubbles,northEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtWBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","W",binding.txtWBubbles,westList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtCBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","C",binding.txtCBubbles,centerList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtEBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","E",binding.txtEBubbles,eastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtSWBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SW",binding.txtSWBubbles,southWestList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtSBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","S",binding.txtSBubbles,southList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtSEBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SE",binding.txtSEBubbles,southEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            // Tapping a whole zone container behaves exactly like tapping that zone's bubble
            // counter.
            binding.llNorthWest.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NW",binding.txtNWBubbles,northWestList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlNorth.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","N",binding.txtNBubbles,northList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlNorthEast.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NE",binding.txtNEBubbles,northEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlWest.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","W",binding.txtWBubbles,westList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlCenter.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","C",binding.txtCBubbles,centerList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlEast.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","E",binding.txtEBubbles,eastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlSouthWest.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SW",binding.txtSWBubbles,southWestList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlSouth.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","S",binding.txtSBubbles,southList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlSothEast.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",details.limitText?.replace("#CHARTLIMIT#",details.editLimit)!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SE",binding.txtSEBubbles,southEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }


            // Dropping an already placed item on the remove layer clears it from its cell
            binding.rlDropRemoveLayer.setOnDragListener { v, event ->
                if(event.action == DragEvent.ACTION_DROP) {

                    // The remove layer acts only on a drop of an item taken from a cell; drops
                    // that started from the place list carry no FROM_EXIST action and change
                    // nothing here.
                    println(":// drop image ")
                    var drawable=(event.localState as ImageView).drawable
                    // The first clip item holds the intent built by pickImageDetilsIntent in the
                    // long-press handler.
                    val item: ClipData.Item = event.clipData.getItemAt(0)

                    // Gets the intent from the item.
                    val dragData = item.intent

                    // Only "FROM_EXIST", compared ignoring case, identifies a drag that began on a
                    // placed cell.
                    if(dragData.hasExtra("Action") &&
                       dragData.getStringExtra("Action").equals("FROM_EXIST",true)) {
                        // The local state is the long-pressed cell, so clearing it empties the
                        // source cell before its zone list entry is removed.
                        val draggedLayout: ImageView = event.localState as ImageView
                        draggedLayout.tag = ""
                        draggedLayout.contentDescription = ""
                        draggedLayout.background=null
                        draggedLayout.setImageDrawable(null)

                        // The view id selects the zone and the intent's "Key" selects the entry;
                        // removeImage then redraws that zone from its shortened list.
                        removeImage(draggedLayout.id, dragData!!)

                    }
                }
                // Runs for every drag event this layer receives, not only the drop.
                DirectionChangeFlag="Y"
                buttonAction()
                // Returning true, including for ACTION_DRAG_STARTED, is what keeps this view
                // receiving the later events of the drag, including the drop.
                return@setOnDragListener true;
            }

           // The cells' click handlers only log; placement happens through the drag listeners
           // below.
           for(v in layoutList){
                v.setOnClickListener {
                    println(":// event click ")
                }
            }

            // Dropping an item on a cell places it there and records it in that direction's list
            layoutList.forEach { v ->

                v.setOnDragListener(object : View.OnDragListener {
                    // Handles every drag event on a cell but acts only on the drop. A drop from a
                    // placed cell first clears that cell and deletes its entry, so a move is a
                    // delete plus an append. The target zone then gets a new map built from the
                    // intent extras, and its cells and bubble are refreshed.
                    override fun onDrag(view:View,event: DragEvent): Boolean {
                        println(":// event action "+event.action)
                        // Other drag actions fall through to return true, which keeps the cell
                        // eligible to receive the drop.
                        if(event.action == DragEvent.ACTION_DROP) {

                            println(":// drop image-1 ")
                            // The local state set by startDrag is cast to ImageView; a different
                            // local state would throw a ClassCastException here.
                            val draggedLayout: ImageView = event.localState as ImageView
                            // The drawable is captured before the source cell is cleared below,
                            // because clearing sets that cell's drawable to null.
                            var drawable=draggedLayout.drawable
                            var item: ClipData.Item ?= null
                            var intent: Intent
                                // The first clip item carries the intent with the key, image paths
                                // and names of the dragged item.
                                item= event.clipData.getItemAt(0)
                                // Gets the intent from the item.
                                intent = item.intent
                            var imagePath = ""
                            var itemName = ""
                            var itemFullName = ""
                            var image_wb = ""


                            // A FROM_EXIST drop is a move: the source cell is emptied and its
                            // entry removed before the new entry is appended, so the item is not
                            // counted twice.
                            if(intent.hasExtra("Action") &&
                                    intent.getStringExtra("Action").equals("FROM_EXIST",true)) {

                                println(":// remove drop image-1 "+intent.getStringExtra("Action"))

                                // The source cell is reset the same way the remove layer resets
                                // it: empty tag and description, no background, no image.
                                draggedLayout.tag = ""
                                draggedLayout.contentDescription = ""
                                draggedLayout.background=null
                                draggedLayout.setImageDrawable(null)

                                // This removal targets the source zone, which may be the same zone
                                // as the drop target.
                                removeImage(draggedLayout.id, intent)
                            }
                            else{
                                println(":// remove drop image-2 "+intent.getStringExtra("Action"))
                            }

                                var key=intent.getStringExtra("Key")
                                // Missing path and name extras become empty strings, while the
                                // "Key" extra is used as is and may be null.
                                imagePath = intent.getStringExtra("ImagePath") ?: ""
                                itemName = intent.getStringExtra("ItemName") ?: ""
                                itemFullName = intent.getStringExtra("ItemFullName") ?: ""
                                image_wb = intent.getStringExtra("ImagePath_WB") ?: ""


                            // A new map per drop, so each placement is its own entry even if the
                            // same item is dropped twice.
                            var dataMap= HashMap<String,String>()

                            // Marks unsaved changes; onRestart then keeps the local layout, and
                            // the flag goes to the server with the next storeScore call.
                            DirectionChangeFlag="Y"
                            // Each branch sets the dropped-on cell's image, tag and zone code,
                            // appends the map and refreshes the zone. updateViews then redraws
                            // from list order: with one NW item shown top-left, a drop on NW
                            // bottom-right becomes list index 1 and is drawn top-right. A fifth
                            // item is stored but not drawn, and the bubble shows "5".
                            when (view.id) {

                                // The NW cells write to northWestList and the NW bubble; each
                                // later group does the same for its own zone, list and bubble.
                                R.id.llNWTopLeft -> {
                                    binding.imgNWTopLeft.setImageDrawable(drawable)
                                    binding.imgNWTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNWTopLeft.contentDescription="NW"

                                    // A null "Key" leaves the tag null, and toString then stores
                                    // the text "null" as the item; the check-score filter skips
                                    // such entries.
                                    dataMap.put("Item",binding.imgNWTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNWTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    // Appended at the end, so the new item's cell after redraw
                                    // depends on how many items the zone already holds.
                                    northWestList.add(dataMap)


                                    // updateViews clears the four cells and reloads them from the
                                    // list, replacing the drawable set directly above.
                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                R.id.llNWTopRight -> {
                                    binding.imgNWTopRight.setImageDrawable(drawable)
                                    binding.imgNWTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgNWTopRight.contentDescription="NW"

                                    dataMap.put("Item",binding.imgNWTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgNWTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northWestList.add(dataMap)
                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                R.id.llNWBottomLeft -> {
                                    binding.imgNWBottomLeft.setImageDrawable(drawable)
                                    binding.imgNWBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNWBottomLeft.contentDescription="NW"

                                    dataMap.put("Item",binding.imgNWBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNWBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northWestList.add(dataMap)
                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                R.id.llNWBottomRight -> {
                                    binding.imgNWBottomRight.setImageDrawable(drawable)
                                    binding.imgNWBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgNWBottomRight.contentDescription="NW"

                                    dataMap.put("Item",binding.imgNWBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgNWBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northWestList.add(dataMap)
                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                R.id.llNTopLeft -> {
                                    binding.imgNTopLeft.setImageDrawable(drawable)
                                    binding.imgNTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNTopLeft.contentDescription="N"

                                    dataMap.put("Item",binding.imgNTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                R.id.llNTopRight -> {
                                    binding.imgNTopRight.setImageDrawable(drawable)
                                    binding.imgNTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgNTopRight.contentDescription="N"

                                    dataMap.put("Item",binding.imgNTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgNTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                R.id.llNBottomLeft -> {
                                    binding.imgNBottomLeft.setImageDrawable(drawable)
                                    binding.imgNBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNBottomLeft.contentDescription="N"

                                    dataMap.put("Item",binding.imgNBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                R.id.llNBottomRight -> {
                                    binding.imgNBottomRight.setImageDrawable(drawable)
                                    binding.imgNBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgNBottomRight.contentDescription="N"

                                    dataMap.put("Item",binding.imgNBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgNBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                R.id.llNETopLeft -> {
                                    binding.imgNETopLeft.setImageDrawable(drawable)
                                    binding.imgNETopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNETopLeft.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNETopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNETopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                R.id.llNETopRight -> {
                                    binding.imgNETopRight.setImageDrawable(drawable)
                                    binding.imgNETopRight.tag=intent.getStringExtra("Key")
                                    binding.imgNETopRight.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNETopRight.tag.toString())
                                    dataMap.put("Position",binding.imgNETopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                R.id.llNEBottomLeft -> {
                                    binding.imgNEBottomLeft.setImageDrawable(drawable)
                                    binding.imgNEBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNEBottomLeft.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNEBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNEBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                R.id.llNEBottomRight -> {
                                    binding.imgNEBottomRight.setImageDrawable(drawable)
                                    binding.imgNEBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgNEBottomRight.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNEBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgNEBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                R.id.llWTopLeft -> {
                                    binding.imgWTopLeft.setImageDrawable(drawable)
                                    binding.imgWTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgWTopLeft.contentDescription="W"

                                    dataMap.put("Item",binding.imgWTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgWTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                R.id.llWTopRight -> {
                                    binding.imgWTopRight.setImageDrawable(drawable)
                                    binding.imgWTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgWTopRight.contentDescription="W"

                                    dataMap.put("Item",binding.imgWTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgWTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                R.id.llWBottomLeft -> {
                                    binding.imgWBottomLeft.setImageDrawable(drawable)
                                    binding.imgWBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgWBottomLeft.contentDescription="W"

                                    dataMap.put("Item",binding.imgWBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgWBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                R.id.llWBottomRight -> {
                                    binding.imgWBottomRight.setImageDrawable(drawable)
                                    binding.imgWBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgWBottomRight.contentDescription="W"

                                    dataMap.put("Item",binding.imgWBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgWBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                R.id.llCTopLeft -> {
                                    binding.imgCTopLeft.setImageDrawable(drawable)
                                    binding.imgCTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgCTopLeft.contentDescription="C"

                                    dataMap.put("Item",binding.imgCTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgCTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                R.id.llCTopRight -> {
                                    binding.imgCTopRight.setImageDrawable(drawable)
                                    binding.imgCTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgCTopRight.contentDescription="C"

                                    dataMap.put("Item",binding.imgCTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgCTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                R.id.llCBottomLeft -> {
                                    binding.imgCBottomLeft.setImageDrawable(drawable)
                                    binding.imgCBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgCBottomLeft.contentDescription="C"

                                    dataMap.put("Item",binding.imgCBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgCBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                R.id.llCBottomRight -> {
                                    binding.imgCBottomRight.setImageDrawable(drawable)
                                    binding.imgCBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgCBottomRight.contentDescription="C"

                                    dataMap.put("Item",binding.imgCBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgCBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                R.id.llETopLeft -> {
                                    binding.imgETopLeft.setImageDrawable(drawable)
                                    binding.imgETopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgETopLeft.contentDescription="E"

                                    dataMap.put("Item",binding.imgETopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgETopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                R.id.llETopRight -> {
                                    binding.imgETopRight.setImageDrawable(drawable)
                                    binding.imgETopRight.tag=intent.getStringExtra("Key")
                                    binding.imgETopRight.contentDescription="E"

                                    dataMap.put("Item",binding.imgETopRight.tag.toString())
                                    dataMap.put("Position",binding.imgETopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                R.id.llEBottomLeft -> {
                                    binding.imgEBottomLeft.setImageDrawable(drawable)
                                    binding.imgEBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgEBottomLeft.contentDescription="E"

                                    dataMap.put("Item",binding.imgEBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgEBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                R.id.llEBottomRight -> {
                                    binding.imgEBottomRight.setImageDrawable(drawable)
                                    binding.imgEBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgEBottomRight.contentDescription="E"

                                    dataMap.put("Item",binding.imgEBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgEBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                R.id.llSWTopLeft -> {
                                    binding.imgSWTopLeft.setImageDrawable(drawable)
                                    binding.imgSWTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSWTopLeft.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSWTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                R.id.llSWTopRight -> {
                                    binding.imgSWTopRight.setImageDrawable(drawable)
                                    binding.imgSWTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgSWTopRight.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgSWTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                R.id.llSWBottomLeft -> {
                                    binding.imgSWBottomLeft.setImageDrawable(drawable)
                                    binding.imgSWBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSWBottomLeft.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSWBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                R.id.llSWBottomRight -> {
                                    binding.imgSWBottomRight.setImageDrawable(drawable)
                                    binding.imgSWBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgSWBottomRight.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgSWBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                R.id.llSTopLeft -> {
                                    binding.imgSTopLeft.setImageDrawable(drawable)
                                    binding.imgSTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSTopLeft.contentDescription="S"

                                    dataMap.put("Item",binding.imgSTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                R.id.llSTopRight -> {
                                    binding.imgSTopRight.setImageDrawable(drawable)
                                    binding.imgSTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgSTopRight.contentDescription="S"

                                    dataMap.put("Item",binding.imgSTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgSTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                R.id.llSBottomLeft -> {
                                    binding.imgSBottomLeft.setImageDrawable(drawable)
                                    binding.imgSBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSBottomLeft.contentDescription="S"

                                    dataMap.put("Item",binding.imgSBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                R.id.llSBottomRight -> {
                                    binding.imgSBottomRight.setImageDrawable(drawable)
                                    binding.imgSBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgSBottomRight.contentDescription="S"

                                    dataMap.put("Item",binding.imgSBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgSBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                R.id.llSETopLeft -> {
                                    binding.imgSETopLeft.setImageDrawable(drawable)
                                    binding.imgSETopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSETopLeft.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSETopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSETopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                                R.id.llSETopRight -> {
                                    binding.imgSETopRight.setImageDrawable(drawable)
                                    binding.imgSETopRight.tag=intent.getStringExtra("Key")
                                    binding.imgSETopRight.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSETopRight.tag.toString())
                                    dataMap.put("Position",binding.imgSETopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                                R.id.llSEBottomLeft -> {
                                    binding.imgSEBottomLeft.setImageDrawable(drawable)
                                    binding.imgSEBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSEBottomLeft.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSEBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSEBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                                R.id.llSEBottomRight -> {
                                    binding.imgSEBottomRight.setImageDrawable(drawable)
                                    binding.imgSEBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgSEBottomRight.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSEBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgSEBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                            }

                            // Plays the spring animation on the receiving cell after the list and
                            // views are updated.
                            this@CompassActivity.springAnimation(view)
                            buttonAction()
                        }

                        // Returning true for every event keeps the cell in the drag session until
                        // the drop.
                        return true;
                    }

                })
            }

            // The initial load calls storeScore with empty data, so the same endpoint returns the
            // saved layout; it runs after all listeners are wired so the refreshed cells are
            // already interactive.
            getScoreDetails("")
            buttonAction()



        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Copies the six fields of a placed entry into the drag intent, putting "Item" under the "Key"
     * extra, which the drop handlers read back as the cell tag. The "FROM_EXIST" action is what
     * makes the drop handlers treat the drag as a move. The intent passed in is filled and
     * returned as the same object.
     */
    fun pickImageDetilsIntent(intent: Intent, map: HashMap<String, String>): Intent {
        intent.putExtra("Key", map["Item"])
        intent.putExtra("Position", map["Position"])
        intent.putExtra("ImagePath", map["ImagePath"])
        intent.putExtra("ItemName", map["ItemName"])
        intent.putExtra("ItemFullName", map["ItemFullName"])
        intent.putExtra("ImagePath_WB", map["ImagePath_WB"])
        // Drops that lack this action are handled as new items from the place list.
        intent.putExtra("Action", "FROM_EXIST")
        return intent
    }

    // Removes the picked image from the direction list that owns the given view id.
    fun removeImage(viewId: Int, intent: Intent) {
        // Maps a cell id to its zone's removal helper; ids other than the 36 cells do nothing.
        when (viewId) {
            R.id.imgNWTopLeft -> updateNorthWest(intent)
            R.id.imgNWTopRight -> updateNorthWest(intent)
            R.id.imgNWBottomLeft -> updateNorthWest(intent)
            R.id.imgNWBottomRight -> {
                println(":// bottom right")
                updateNorthWest(intent)
            }

            R.id.imgNTopLeft -> updateNorth(intent)
            R.id.imgNTopRight -> updateNorth(intent)
            R.id.imgNBottomLeft -> updateNorth(intent)
            R.id.imgNBottomRight -> updateNorth(intent)

            R.id.imgNETopLeft -> updateNorthEast(intent)
            R.id.imgNETopRight -> updateNorthEast(intent)
            R.id.imgNEBottomLeft -> updateNorthEast(intent)
            R.id.imgNEBottomRight -> updateNorthEast(intent)

            R.id.imgWTopLeft -> updateWest(intent)
            R.id.imgWTopRight -> updateWest(intent)
            R.id.imgWBottomLeft -> updateWest(intent)
            R.id.imgWBottomRight -> updateWest(intent)

            R.id.imgCTopLeft -> updateCenter(intent)
            R.id.imgCTopRight -> updateCenter(intent)
            R.id.imgCBottomLeft -> updateCenter(intent)
            R.id.imgCBottomRight -> updateCenter(intent)

            R.id.imgETopLeft -> updateEast(intent)
            R.id.imgETopRight -> updateEast(intent)
            R.id.imgEBottomLeft -> updateEast(intent)
            R.id.imgEBottomRight -> updateEast(intent)

            R.id.imgSWTopLeft -> updateSouthWest(intent)
            R.id.imgSWTopRight -> updateSouthWest(intent)
            R.id.imgSWBottomLeft -> updateSouthWest(intent)
            R.id.imgSWBottomRight -> updateSouthWest(intent)

            R.id.imgSTopLeft -> updateSouth(intent)
            R.id.imgSTopRight -> updateSouth(intent)
            R.id.imgSBottomLeft -> updateSouth(intent)
            R.id.imgSBottomRight -> updateSouth(intent)

            R.id.imgSETopLeft -> updateSouthEast(intent)
            R.id.imgSETopRight -> updateSouthEast(intent)
            R.id.imgSEBottomLeft -> updateSouthEast(intent)
            R.id.imgSEBottomRight -> updateSouthEast(intent)
        }
    }

    /**
     * Removes the first NW entry whose "Item" equals the intent's "Key", ignoring case, then
     * redraws the NW cells and bubble. If nothing matches, the list is unchanged but the zone is
     * still redrawn.
     */
    fun updateNorthWest(intent: Intent) {
        println(":// update northwest " + northWestList.size)
        northWestList.size

        // The index loop stops right after removeAt; continuing would shift the remaining indexes
        // and run past the shortened list.
        for (i in 0 until northWestList.size) {
            val map = northWestList[i]
            // Comparison ignores case, so keys differing only in letter case count as the same
            // item.
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// removed key " + map["Item"])
                // Only one entry goes, even when several placements share the key.
                northWestList.removeAt(i)
                break
            }
        }
        println(":// after removed item " + northWestList.size)
        // The redraw shifts later entries forward: removing index 0 of three items moves the
        // others into the top-left and top-right cells.
        updateViews("NW", northWestList)
        countBubbles(binding.txtNWBubbles, northWestList)
    }

    /**
     * Same removal rule as the NW helper, applied to northList and the N cells and bubble.
     */
    fun updateNorth(intent: Intent) {
        northList.size
        for (i in 0 until northList.size) {
            val map = northList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                northList.removeAt(i)
                break
            }
        }
        updateViews("N", northList)
        countBubbles(binding.txtNBubbles, northList)
    }

    /**
     * Same removal rule, applied to northEastList and the NE cells and bubble.
     */
    fun updateNorthEast(intent: Intent) {
        northEastList.size
        for (i in 0 until northEastList.size) {
            val map = northEastList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                northEastList.removeAt(i)
                break
            }
        }
        updateViews("NE", northEastList)
        countBubbles(binding.txtNEBubbles, northEastList)
    }

    /**
     * Same removal rule, applied to westList and the W cells and bubble.
     */
    fun updateWest(intent: Intent) {
        westList.size
        for (i in 0 until westList.size) {
            val map = westList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                westList.removeAt(i)
                break
            }
        }
        updateViews("W", westList)
        countBubbles(binding.txtWBubbles, westList)
    }

    /**
     * Same removal rule, applied to centerList and the C cells and bubble.
     */
    fun updateCenter(intent: Intent) {
        centerList.size
        for (i in 0 until centerList.size) {
            val map = centerList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                centerList.removeAt(i)
                break
            }
        }
        updateViews("C", centerList)
        countBubbles(binding.txtCBubbles, centerList)
    }

    /**
     * Same removal rule, applied to eastList and the E cells and bubble.
     */
    fun updateEast(intent: Intent) {
        eastList.size
        for (i in 0 until eastList.size) {
            val map = eastList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                eastList.removeAt(i)
                break
            }
        }
        updateViews("E", eastList)
        countBubbles(binding.txtEBubbles, eastList)
    }

    /**
     * Same removal rule, applied to southWestList and the SW cells and bubble.
     */
    fun updateSouthWest(intent: Intent) {
        southWestList.size
        for (i in 0 until southWestList.size) {
            val map = southWestList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                southWestList.removeAt(i)
                break
            }
        }
        updateViews("SW", southWestList)
        countBubbles(binding.txtSWBubbles, southWestList)
    }

    /**
     * Same removal rule, applied to southList and the S cells and bubble.
     */
    fun updateSouth(intent: Intent) {
        southList.size
        for (i in 0 until southList.size) {
            val map = southList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                southList.removeAt(i)
                break
            }
        }
        updateViews("S", southList)
        countBubbles(binding.txtSBubbles, southList)
    }

    /**
     * Same removal rule, applied to southEastList and the SE cells and bubble.
     */
    fun updateSouthEast(intent: Intent) {
        southEastList.size
        for (i in 0 until southEastList.size) {
            val map = southEastList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                southEastList.removeAt(i)
                break
            }
        }
        updateViews("SE", southEastList)
        countBubbles(binding.txtSEBubbles, southEastList)
    }

 /**
  * Prepares the shared selection for the editing sheet and opens it. The receiver applies the
  * selection back to this zone when an "UPDATE" broadcast without "NAME" arrives.
  */
 fun showEditOptons(
  title: String,
  directions: String,
  txtBubble: TextView,
  itemList: ArrayList<HashMap<String, String>>
 ) {
  // The zone code tells the receiver which list to replace.
  selectDirections = directions
  selectList.clear()
  // The selection is a copy, so edits to selectList do not touch the zone list until the receiver
  // copies them back.
  selectList.addAll(itemList)

  // A new sheet instance on each call, shown with its own tag.
  val fragment = EditVastuItemSheetFragment()
  fragment.show(supportFragmentManager, fragment.tag)
 }

 /**
  * Clears the four cells of one zone, then draws up to the first four entries of the list into
  * them in order. Codes are compared exactly, so a lowercase or unknown code changes nothing.
  * Entries past index 3 are not drawn; countBubbles reports them instead. Any exception is printed
  * and the rest of the redraw is skipped.
  */
 private fun updateViews(dirctionType: String = "", itemList: ArrayList<HashMap<String, String>>) {
  try {
   println(":// updateViews $dirctionType")
   println(":// updateViews ${itemList.size}")
   // equals without ignoreCase, so only the uppercase codes used throughout the class match.
   if (dirctionType.equals("NW")) {
    // Resetting all four cells first means a shorter list leaves the trailing cells empty instead
    // of showing stale items.
    NWimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    // With zero entries the loop does not run and the zone stays blank.
    for (i in 0 until itemList.size) {
     println(":// image path ${itemList.get(i)["ImagePath"]}")
     // Only indexes 0 to 3 have branches, which caps the visible items at four per zone.
     when (i) {
      0 -> {
       updateNewImages(NWimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(NWimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(NWimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(NWimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("N")) {
    Nimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(Nimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(Nimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(Nimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(Nimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("NE")) {
    NEimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(NEimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(NEimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(NEimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(NEimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("W")) {
    Wimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(Wimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(Wimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(Wimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(Wimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("C")) {
    Cimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(Cimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(Cimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(Cimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(Cimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("E")) {
    Eimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(Eimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(Eimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(Eimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(Eimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("SW")) {
    SWimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(SWimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(SWimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(SWimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(SWimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("S")) {
    Simglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(Simglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(Simglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(Simglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(Simglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("SE")) {
    SEimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(SEimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(SEimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(SEimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(SEimglist.get(3), itemList.get(3))
      }
     }
    }
   }
  } catch (e: Exception) {
   e.printStackTrace()
  }
 }

 /**
  * Loads the item image into a cell and restores the tag and zone code that the long-press handler
  * uses to find the matching entry. Any failure is logged and leaves the cell as it was after the
  * clear.
  */
 fun updateNewImages(imageView: ImageView, map: HashMap<String, String>) {
  try {
   // The image comes from "ImagePath", not "ImagePath_WB".
   imageView.load(map["ImagePath"])
   // The tag must equal the entry's "Item", because the long-press lookup compares the tag against
   // that value.
   imageView.tag = map["Item"]
   imageView.contentDescription = map["Position"]
  } catch (e: Exception) {
   Timber.d(e)
  }
 }

 /**
  * The bubble counter appears only once a zone holds more than the four items it can draw.
  */
 private fun countBubbles(txtBubble: TextView, itemList: ArrayList<HashMap<String, String>>) {
  // Example: four items fit the cells and the bubble hides; five items show the bubble with "5".
  if (itemList.size > 4) {
   txtBubble.visible()
   txtBubble.text = "${itemList.size}"
  } else {
   txtBubble.gone()
  }
 }

    //getting address from latitude and longitude

    private fun getGeocoder(lat : String , lon : String){
        // Reverse-geocodes one result and saves only the most specific non-empty name: the city if
        // present, else the state, else the country. Example: a result with no locality but an
        // admin area saves only the state and leaves the stored city untouched. Parse errors and
        // geocoder exceptions are logged and ignored.
        try{
            if(lat.isNotEmpty() && lon.isNotEmpty()){
                val geocoder = Geocoder(this, Locale.getDefault())
                // At most one result is requested; a null result skips the block.
                geocoder.getFromLocation(lat.toDouble(), lon.toDouble(), 1)?.let {
                    if(it.isNotEmpty()){
                        val cityName = it[0].locality
                        val stateName = it[0].adminArea
                        val countryName = it[0].countryName
                        // The else-if chain writes exactly one field per call, so older values in
                        // the other two fields are kept.
                        if(cityName!=null && cityName.isNotEmpty()){
                            prefs.city = cityName
                        }
                        else if(stateName!=null && stateName.isNotEmpty()){
                            prefs.state = stateName
                        }
                        else if(countryName!=null && countryName.isNotEmpty()){
                            prefs.country = countryName
                        }
                    }
                }
            }
        }catch (e : java.lang.Exception){
            Timber.d(e)
        }
    }

    /**
     * Looks up and registers the accelerometer, then the magnetic sensor, at normal delay. A
     * missing sensor makes the !! throw a NullPointerException, which shows the sensor error once.
     * Because the accelerometer is registered first, a device lacking only the magnetic sensor
     * still has the accelerometer listener until onPause.
     */
    override fun onResume() {
        super.onResume()
        try {
            // getDefaultSensor returns null when the device lacks the sensor type, which the !!
            // turns into the NullPointerException caught below.
            mAccelerometer = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
            mSensorManager?.registerListener(
                this,
                mAccelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            // The magnetic sensor is looked up only after the accelerometer succeeded.
            mMagnetometer = mSensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!
            mSensorManager?.registerListener(
                this,
                mMagnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (npe: NullPointerException) {
            // noSensorShown limits the error dialog to the first failing onResume.
            if (!noSensorShown) {
                noSensorShown = true
                showSensorError()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Error message that indicates that the current device lacks sensor compatibility.
     */
    fun showSensorError() {
        // The dialog title is the activity's own title.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        // The message text comes from prefs, and the dialog can only be closed with its OK button.
        builder.setMessage(prefs.noCompassSupport)
            .setCancelable(false)
            .setNeutralButton(getString(R.string.str_ok)) { dialog, id -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Unregistering this listener stops both sensors while the activity is not in the foreground;
     * onResume registers them again.
     */
    override fun onPause() {
        super.onPause()
        //stop sensors
        mSensorManager?.unregisterListener(this)
        mSensorManager?.unregisterListener(this)
    }

    /**
     * Reacts only to magnetic sensor accuracy. Each change shows a toast; LOW or MEDIUM opens the
     * calibration sheet once, and HIGH re-arms it by clearing showCalibration.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        println(":// onAccuracyChanged ")
        when (sensor?.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                when (accuracy) {
                    // HIGH accuracy clears the flag, so a later drop to LOW or MEDIUM opens the
                    // calibration sheet again.
                    SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> {
                        showCalibration = false
                        Toast.makeText(this, "ACCURACY_HIGH", Toast.LENGTH_LONG).show()
                    }
                    // LOW and MEDIUM handle the sheet the same way; showCalibration keeps repeated
                    // reports from stacking sheets.
                    SensorManager.SENSOR_STATUS_ACCURACY_LOW -> {
                        println(":// accuracy LOW ")
                        Toast.makeText(this, "ACCURACY_LOW", Toast.LENGTH_LONG).show()
                        // The flag is set after show, so one sheet opens per degraded period.
                        if (!showCalibration) {
                            val sheet = CalibrationSheetFragment()
                            sheet.show(supportFragmentManager, sheet.tag)
                            showCalibration = true
                        }
                    }
                    SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> {
                        Toast.makeText(this, "ACCURACY_MEDIUM", Toast.LENGTH_LONG).show()
                        if (!showCalibration) {
                            val sheet = CalibrationSheetFragment()
                            sheet.show(supportFragmentManager, sheet.tag)
                            showCalibration = true
                        }
                    }
                    // An unreliable status only shows a toast and leaves showCalibration
                    // unchanged.
                    SensorManager.SENSOR_STATUS_UNRELIABLE -> {
                        Toast.makeText(this, "UNRELIABLE", Toast.LENGTH_LONG).show()
                    }
                    else -> {
                        println(":// accuracy is $accuracy")
                    }
                }
            }
            else -> {
                println(":// type is ${sensor?.type}")
            }
        }
    }


    /**
     * Rebuilds the heading on every sensor event: combines the stored vectors into a rotation
     * matrix, takes the azimuth in whole degrees, rotates the dial to it and names the sector.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // Only accelerometer events refresh accData; between them the last stored reading is
        // reused.
        if (event?.sensor == mAccelerometer) {
            System.arraycopy(event!!.values, 0, accData, 0, event.values.size)
            mLastAccelerometerSet = true
            println(":// accelerometer ")
        }
        System.arraycopy(event?.values!!, 0, mData, 0, event?.values?.size!!)
        mLastMagnetometerSet = true
        // getRotationMatrix treats accData as gravity and mData as the geomagnetic vector, filling
        // rMat and iMat.
        SensorManager.getRotationMatrix(rMat, iMat, accData, mData)
        // Radians become degrees, and adding 360 then taking modulo 360 maps negatives into range
        // before truncation to an Int from 0 to 359. Example: an azimuth of -0.5 rad is -28.6
        // degrees, 331.4 after the shift, stored as 331.
        var azimuth =
            ((360 + Math.toDegrees(SensorManager.getOrientation(rMat, orientation)[0].toDouble())) % 360).toInt()
        // The dial turns from its last angle to the negative heading around its own centre, so it
        // rotates opposite to the device and its north marker keeps pointing north.
        val ra = RotateAnimation(
            currentDegree,
            -azimuth.toFloat(),
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Zero duration makes the dial jump to the new angle on each event instead of animating.
        ra.duration = (0).toLong()
        // fillAfter keeps the final rotation after the animation ends; without it the dial would
        // snap back to its unrotated drawing.
        ra.fillAfter = true
        binding.imgCompass.startAnimation(ra)
        // The number shown is the truncated whole-degree azimuth.
        binding.txtDegree.text = azimuth.toString()

        //Angle Directions
        when {
            // Because azimuth is an Int, the half-degree bounds never tie: 0 to 22 and 338 to 359
            // read North, and 23 starts Northeast.
            azimuth in 0..22 || azimuth <= 360 && azimuth >= 337.5 -> {
                //North
                binding.txtAngleDirections.text = "North"
            }
            // Example: 45 lies between 22.5 and 67.5 and reads Northeast; 68 falls to the next
            // branch, East.
            azimuth >= 22.5 && azimuth <= 67.5 -> {
                //North-East
                binding.txtAngleDirections.text = "Northeast"
            }
            azimuth >= 67.5 && azimuth <= 112.5 -> {
                //East
                binding.txtAngleDirections.text = "East"
            }
            azimuth >= 112.5 && azimuth <= 157.5 -> {
                //South-East
                binding.txtAngleDirections.text = "Southeast"
            }
            azimuth >= 157.5 && azimuth <= 202.5 -> {
                //South
                binding.txtAngleDirections.text = "South"
            }
            azimuth >= 202.5 && azimuth <= 247.5 -> {
                //South-West
                binding.txtAngleDirections.text = "Southwest"
            }
            azimuth >= 247.5 && azimuth <= 292.5 -> {
                //West
                binding.txtAngleDirections.text = "West"
            }
            // Example: the 331 from the azimuth example above lies between 292.5 and 337.5 and
            // reads Northwest.
            azimuth >= 292.5 && azimuth <= 337.5 -> {
                //North-West
                binding.txtAngleDirections.text = "Northwest"
            }
            else -> {
                binding.txtAngleDirections.text = "?"
            }
        }

        // Saved as the next animation's start angle so consecutive rotations continue from where
        // the dial stopped.
        currentDegree = -azimuth.toFloat()
    }


    /**
     * Attached to every place-item image; it only logs the drag phases it sees.
     */
    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        when (event?.action) {
            DragEvent.ACTION_DRAG_STARTED -> println(":// drag started ")
            DragEvent.ACTION_DRAG_ENTERED -> println(":// drag entered ")
            DragEvent.ACTION_DRAG_EXITED -> println(":// drag exited ")
            DragEvent.ACTION_DROP -> println(":// drag drop ")
        }
        // Returning true keeps the item image registered for the rest of the drag events.
        return true
    }

    /**
     * Fetches the place items for the current profileId when a network is available and fills the
     * horizontal list. Failures and non-"Y" replies are only logged or ignored, and with no
     * network nothing is requested, so the list stays empty.
     */
    private fun getPredictionDetails() {
        // No request is sent offline, and no message is shown.
        if (isNetworkAvailable()) {
            GetRetrofit.api().getPlaceItem(profileId).enqueue(object :
                Callback<Models.PlacesModel> {
                override fun onFailure(call: Call<Models.PlacesModel>, t: Throwable) {
                    Timber.d(t)
                }

                override fun onResponse(call: Call<Models.PlacesModel>, response: Response<Models.PlacesModel>) {
                    try {
                        if (response.isSuccessful) {
                            val mRes = response.body()
                            if (mRes != null) {
                                // Only a successFlag of exactly "Y" fills the list.
                                if(mRes.successFlag == "Y"){
                                    // Saved in the companion so that code outside this activity
                                    // can read the same item list.
                                    placesItems = mRes.details.items

                                    // The list scrolls horizontally and keeps its fixed size while
                                    // items change.
                                    val mLayoutManager = LinearLayoutManager(
                                        this@CompassActivity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                    binding.recyclerView.setHasFixedSize(true)
                                    binding.recyclerView.layoutManager = mLayoutManager
                                    val mAdapter = RecyclerPlaceItemAdapter(placesItems, mRes.details)
                                    binding.recyclerView.adapter = mAdapter
                                }
                            }
                        }
                    }
                    catch (e : Exception){
                        Timber.d(e)
                    }
                }
            })
        }
    }

    /**
     * Calls storeScore with the given data, the profileId and the change flag. On success it
     * stores the details, sets the home name, rebuilds each zone named in categoryValue, copies
     * the edit permission fields and wires the edit and check-score buttons anew. Zones absent
     * from the reply keep their current lists. Without a network nothing happens and no HUD is
     * shown.
     */
    private fun getScoreDetails(data: String) {
        if (isNetworkAvailable()) {
            // The HUD is hidden by both response and failure callbacks.
            ProgressHUD.show(this)
            // The same endpoint serves loading, with empty data, and saving, with a JSON array
            // from check score.
            GetRetrofit.api().storeScore(data, profileId, DirectionChangeFlag)
                .enqueue(object : Callback<Models.StoreScoreModel> {
                    override fun onResponse(
                        call: Call<Models.StoreScoreModel>,
                        response: Response<Models.StoreScoreModel>
                    ) {
                        try {
                            ProgressHUD.hide()
                            if (response.isSuccessful) {
                                // A null body skips all updates, leaving the previous layout and
                                // listeners in place.
                                response.body()?.let { model ->
                                    model.details.let {
                                        this@CompassActivity.details = it
                                        binding.txtHome.text = it.profileName
                                        // Direction keys are matched ignoring case; an unknown key
                                        // matches no branch and is skipped.
                                        it.categoryValue?.forEach { item ->
                                            when {
                                                //  Category Items and score
                                                item.directionKey.equals(
                                                    "NW",
                                                    true
                                                ) -> {
                                                    // Each zone list is replaced, not merged, with the
                                                    // server's items converted by addItemList.
                                                    northWestList.clear()
                                                    northWestList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "NW"
                                                        )
                                                    )
                                                    updateViews("NW", northWestList)
                                                    countBubbles(
                                                        binding.txtNWBubbles,
                                                        northWestList
                                                    )
                                                    // Any zone with items unlocks the check-score
                                                    // button; nothing in this class locks it again.
                                                    enableCheckScore(
                                                        northWestList
                                                    )
                                                }
                                                item.directionKey.equals("N", true) -> {
                                                    northList.clear()
                                                    northList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "N"
                                                        )
                                                    )
                                                    updateViews("N", northList)
                                                    countBubbles(binding.txtNBubbles, northList)
                                                    enableCheckScore(
                                                        northList
                                                    )
                                                }
                                                item.directionKey.equals("NE", true) -> {
                                                    northEastList.clear()
                                                    northEastList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "NE"
                                                        )
                                                    )
                                                    updateViews("NE", northEastList)
                                                    countBubbles(
                                                        binding.txtNEBubbles,
                                                        northEastList
                                                    )
                                                    enableCheckScore(
                                                        northEastList
                                                    )
                                                }
                                                item.directionKey.equals("W", true) -> {
                                                    westList.clear()
                                                    westList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "W"
                                                        )
                                                    )
                                                    updateViews("W", westList)
                                                    countBubbles(binding.txtWBubbles, westList)
                                                    enableCheckScore(
                                                        westList
                                                    )
                                                }
                                                item.directionKey.equals("C", true) -> {
                                                    centerList.clear()
                                                    centerList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "C"
                                                        )
                                                    )
                                                    updateViews("C", centerList)
                                                    countBubbles(binding.txtCBubbles, centerList)
                                                    enableCheckScore(
                                                        centerList
                                                    )
                                                }
                                                item.directionKey.equals("E", true) -> {
                                                    eastList.clear()
                                                    eastList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "E"
                                                        )
                                                    )
                                                    updateViews("E", eastList)
                                                    countBubbles(binding.txtEBubbles, eastList)
                                                    enableCheckScore(
                                                        eastList
                                                    )
                                                }
                                                item.directionKey.equals(
                                                    "SW",
                                                    true
                                                ) -> {
                                                    southWestList.clear()
                                                    southWestList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "SW"
                                                        )
                                                    )
                                                    updateViews("SW", southWestList)
                                                    countBubbles(
                                                        binding.txtSWBubbles,
                                                        southWestList
                                                    )
                                                    enableCheckScore(
                                                        southWestList
                                                    )
                                                }
                                                item.directionKey.equals("S", true) -> {
                                                    southList.clear()
                                                    southList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "S"
                                                        )
                                                    )
                                                    updateViews("S", southList)
                                                    countBubbles(binding.txtSBubbles, southList)
                                                    enableCheckScore(
                                                        southList
                                                    )
                                                }
                                                item.directionKey.equals(
                                                    "SE",
                                                    true
                                                ) -> {
                                                    southEastList.clear()
                                                    southEastList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "SE"
                                                        )
                                                    )
                                                    updateViews("SE", southEastList)
                                                    countBubbles(
                                                        binding.txtSEBubbles,
                                                        southEastList
                                                    )
                                                    enableCheckScore(
                                                        southEastList
                                                    )
                                                }
                                            }
                                        }

                                        // These fields drive the gate that every long press,
                                        // bubble tap and zone tap checks.
                                        editEnableFlag = it.editEnableFlag
                                        limitText = it.limitText
                                        editLimit = it.editLimit
                                        // Opens the profile sheet with ACTION "EDIT_PROPERTY", the
                                        // current home name and the profileId; the receiver's
                                        // "NAME" branch later updates the title.
                                        binding.imgEdit.setOnClickListener {
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "ACTION",
                                                "EDIT_PROPERTY"
                                            )
                                            bundle.putString(
                                                "NAME",
                                                binding.txtHome.text.toString()
                                            )
                                            bundle.putString(
                                                "PROFILEID",
                                                profileId
                                            )
                                            val sheetFragment = ProfileCreateSheetFragment()
                                            sheetFragment.arguments = bundle
                                            sheetFragment.show(
                                                supportFragmentManager,
                                                sheetFragment.tag
                                            )
                                        }
                                        //Submitting score to server
                                        binding.txtCheckScore.setOnClickListener {
                                            try {
                                                println(":// click received")
                                                // All nine zone lists are flattened in order NW to
                                                // SE into one list before filtering.
                                                allItemList.clear()
                                                allItemList.addAll(northWestList)
                                                allItemList.addAll(northList)
                                                allItemList.addAll(northEastList)
                                                allItemList.addAll(westList)
                                                allItemList.addAll(centerList)
                                                allItemList.addAll(eastList)
                                                allItemList.addAll(southWestList)
                                                allItemList.addAll(southList)
                                                allItemList.addAll(southEastList)
                                                if (allItemList.size >= 0) {
                                                    // Inside with, this is the JSONArray, so activity
                                                    // members are reached through this@CompassActivity.
                                                    with(JSONArray()) {
                                                        // Entries whose Item or Position is null, empty or
                                                        // the text "null", ignoring case, are skipped; the
                                                        // rest become objects with only "Item" and
                                                        // "Position", the zone code.
                                                        allItemList.forEach { data ->
                                                            if (data["Item"].isNullOrEmpty() || data["Item"].equals(
                                                                    "null", true
                                                                ) || data["Position"].equals(
                                                                    "null", true
                                                                ) || data["Position"].isNullOrEmpty()
                                                            ) {
                                                            } else {
                                                                // Image paths and names are not sent; only the item
                                                                // key and its zone go to the server.
                                                                val jsonObject = JSONObject()
                                                                jsonObject.put(
                                                                    "Item",
                                                                    data["Item"]
                                                                )
                                                                jsonObject.put(
                                                                    "Position",
                                                                    data["Position"]
                                                                )
                                                                this.put(jsonObject)
                                                            }
                                                        }
                                                        // At least three valid placements are needed to
                                                        // submit. Example: two items anywhere on the grid
                                                        // give a toast, while three are sent to
                                                        // storeScoreDetails.
                                                        if (this.length() >= 3) {
                                                            storeScoreDetails(this.toString())
                                                        } else {
                                                            // The explicit activity receiver is needed because
                                                            // the plain this inside with refers to the JSON
                                                            // array.
                                                            this@CompassActivity.toast(
                                                                this@CompassActivity.getString(R.string.item_drag_limit)
                                                            )
                                                        }
                                                        println(":// final json $this")
                                                    }

                                                } else {
                                                    this@CompassActivity.toast(
                                                        getString(R.string.item_drag_limit)
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                Timber.d(e)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    // A failed load hides the HUD and keeps the lists and listeners from any
                    // earlier response.
                    override fun onFailure(call: Call<Models.StoreScoreModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }

                })
        }
    }

    /**
     * Shows a titled, non-cancelable dialog with the given message and a single OK button that
     * dismisses it.
     */
    fun showLimitAlert(title: String, message: String, editEnableFlag: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        // setCancelable(false) means the OK button is the only way to close the alert.
        builder.setMessage(message).setCancelable(false).setNeutralButton(getString(R.string.str_ok)) { di, _ ->
            di.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Makes check score clickable and fully opaque when the given zone list has at least one item.
     */
    private fun enableCheckScore(list: ArrayList<HashMap<String, String>>) {
        try {
            // An empty zone leaves the button as it was; another zone may already have enabled it.
            if (list.size > 0) {
                binding.txtCheckScore.isClickable = true
                binding.txtCheckScore.alpha = 1.0f
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Converts the server's items for one zone into maps with the same six keys the drop handlers
     * create, tagging each with the zone code. An item with a null imagePath makes the !! throw,
     * which is logged, and the items converted so far are returned.
     */
    fun addItemList(item: List<Models.StoreScoreModel.Details.CategoryValue.InnerItem>, position: String): ArrayList<HashMap<String, String>> {
        val itemList = ArrayList<HashMap<String, String>>()

        try {
            for (i in item) {
                println(":// it.elementsKey ${i.elementsKey}")
                val itemData = HashMap<String, String>()
                // The server key becomes "Item", which updateNewImages puts into the cell tag for
                // later lookups.
                itemData["Item"] = i.elementsKey
                itemData["Position"] = position
                // A null image path stops the loop here; later items of this zone are not added.
                itemData["ImagePath"] = i.imagePath!!
                itemData["ImagePath_WB"] = i.imagePathWB
                itemData["ItemName"] = i.elements
                itemData["ItemFullName"] = i.item_Full_Name
                itemList.add(itemData)
            }

        } catch (e: Exception) {
            Timber.d(e)
        }

        // Returns a new list, so callers can addAll it into a zone list after clearing.
        return itemList
    }

    /**
     * Sends the check-score JSON with the profileId and change flag. Any HTTP success resets the
     * edit-limit alert and the change flag, whatever successFlag says; only "Y" opens
     * ScoreActivity with the profileId. A failure just hides the HUD and keeps both flags.
     */
    private fun storeScoreDetails(data: String) {
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            GetRetrofit.api().storeScore(data, profileId, DirectionChangeFlag).enqueue(object : Callback<Models.StoreScoreModel> {
                override fun onResponse(call: Call<Models.StoreScoreModel>, response: Response<Models.StoreScoreModel>) {
                    ProgressHUD.hide()

                    // isSuccessful covers HTTP status only; the app-level successFlag is checked
                    // separately below.
                    if (response.isSuccessful) {
                        // Reset so the first edit after a save shows the limit alert again.
                        editLimitShown = false
                        // With the flag back at "N", returning to this screen reloads the layout
                        // from the server in onRestart.
                        DirectionChangeFlag = "N"
                        val model = response.body()
                        // A non-"Y" reply still resets the flags above but does not leave the
                        // screen.
                        if (model?.successFlag == "Y") {
                            startActivity(Intent(this@CompassActivity, ScoreActivity::class.java).apply {
                                putExtra("ProfileId", profileId)
                            })
                        }
                    }
                }

                // The flags keep their values, so onRestart still keeps the unsaved layout.
                override fun onFailure(call: Call<Models.StoreScoreModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    /**
     * Exposes the receiver object that onStart registers and onStop unregisters.
     */
    fun getCompatibleReceiver(): BroadcastReceiver {
        return compatibleReceiver
    }

    /**
     * onStart registers and onStop unregisters whichever object this field holds at that moment.
     */
    fun setCompatibleReceiver(receiver: BroadcastReceiver) {
        compatibleReceiver = receiver
    }

    fun buttonAction() {}

    // RecyclerView Adapter for Place Items
    private inner class RecyclerPlaceItemAdapter(val items: List<Models.PlacesModel.Details.Item>, var detail: Models.PlacesModel.Details) : RecyclerView.Adapter<RecyclerPlaceItemAdapter.ViewHolder>() {
        // Gets the number of place items in the list
        override fun getItemCount(): Int {
            return items.size
        }

        // Inflates the cell layout from xml when needed
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate( R.layout.layout_place_items))
        }

        // Binds each place item in the list to a view
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Loads each item's image, asserting a non-null path, and attaches the activity as
            // drag listener plus a long-press listener built from that item.
            val item = items[position]
            holder.txtItemName.text = item.item
            // A null imagePath throws here while binding that row.
            holder.imgPlaces.load(item.imagePath!!)
            // The activity's onDrag returns true, so the item image stays in every drag session.
            holder.imgPlaces.setOnDragListener(this@CompassActivity)
            // A long press starts dragging the place item
            holder.imgPlaces.setOnLongClickListener(PlaceItemLongClickListener(this@CompassActivity, item))
        }

        // Holds the image and name views of a place item
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Both views are looked up once per holder from the inflated layout_place_items row.
             */
            val imgPlaces: ImageView = v.findViewById(R.id.imgPlaces)
            val txtItemName: TextView = v.findViewById(R.id.txtItemName)
        }
    }

}
