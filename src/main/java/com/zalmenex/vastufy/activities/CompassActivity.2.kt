package com.zalmenex.vastufy.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.SensorEventListener
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.utils.MyLocation
import com.zalmenex.vastufy.utils.getDeviceOffset
import com.zalmenex.vastufy.utils.getPrefs
import timber.log.Timber

class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {
    private lateinit var binding: ActivityCompassBinding
    var showCalibration = false
    lateinit var details: Models.StoreScoreModel.Details
    private var myLocation: MyLocation? = null
    private var locationManager: LocationManager? = null
    var selectedImgId = 0
    lateinit var NWimglist: List<ImageView>
    lateinit var Nimglist: List<ImageView>
    lateinit var NEimglist: List<ImageView>
    lateinit var Wimglist: List<ImageView>
    lateinit var Cimglist: List<ImageView>
    lateinit var Eimglist: List<ImageView>
    lateinit var SEimglist: List<ImageView>
    lateinit var SWimglist: List<ImageView>
    lateinit var Simglist: List<ImageView>

    companion object {
        var profileId = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with the registration in onStart, so the receiver is registered
        // only while the activity is visible.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(compatibleReceiver)
    }


    override fun onStart() {
        super.onStart()
        try {
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (getPrefs().latitude.isNotEmpty()) {
              binding.txtLatLong.text = "${getPrefs().latitude}, ${getPrefs().longitude}"
            }

            enableLocationPermission(object : CallBack {
                override fun onDone() {
                    setCurrentLocation()
                }

                override fun onCancel() {}
            })
            // Only local broadcasts with the action "UPDATE" reach compatibleReceiver.
            val intentFilter = IntentFilter("UPDATE")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(compatibleReceiver, intentFilter)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun setCurrentLocation() {
        try {
            var imStatus = false
            ProgressHUD.show(this)
            val locationResult: MyLocation.LocationResult =
                object : MyLocation.LocationResult() {
                    override fun gotLocation(location: Location?) {
                        ProgressHUD.hide()
                        if (location != null) {
                            getGeocoder(
                                location.latitude.toString(),
                                location.longitude.toString()
                            )
                            // Coordinates are stored as strings and read back for the label and on
                            // the next start.
                            getPrefs().latitude = location.latitude.toString()
                            getPrefs().longitude = location.longitude.toString()

                            getPrefs().deviceLocationEnabled = true
                            // The device offset is saved at the same moment as the fix it goes
                            // with.
                            getPrefs().locationOffset = getDeviceOffset().toString()

                            // The text view is updated through runOnUiThread, whatever thread
                            // delivers the location callback.
                            runOnUiThread {
                                binding.txtLatLong.text =
                                    "${getPrefs().latitude}, ${getPrefs().longitude}"
                            }
                        }
                    }
                }
            myLocation = MyLocation()
            imStatus = myLocation!!.getLocation(this, locationResult)
            // A false result from getLocation hides the progress shown above.
            if (!imStatus) {
                ProgressHUD.hide()
                val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // The settings prompt appears only when GPS is off and no prompt has been shown
                // yet in this process.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !App.LOCATION_POPUP) {
                    // The flag is set before the dialog is built and is never reset here, so later
                    // failures stay silent.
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
                    val alert = builder.create()
                    alert.show()
                }
            }
        } catch (ex: Exception) {
            // Hiding the progress here keeps it from staying on screen when setup throws.
            Timber.d(ex)
            ProgressHUD.hide()
        }
    }

    override fun onRestart() {
        try {
            super.onRestart()
            // The profile falls back to the master profile only when no id has been set. The id
            // lives in the companion, so all instances share it.
            if(profileId.isEmpty()) {
                profileId=getPrefs().masterProfileId
            }
            // Scores are fetched again on restart unless DirectionChangeFlag is "Y", in any letter
            // case.
            if (!DirectionChangeFlag.equals("Y", ignoreCase = true)) getScoreDetails("")
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    var allItemList: ArrayList<HashMap<String, String>> = arrayListOf()
    var northWestList: ArrayList<HashMap<String, String>> = arrayListOf()
    var northList: ArrayList<HashMap<String, String>> = arrayListOf()
    var northEastList: ArrayList<HashMap<String, String>> = arrayListOf()
    var westList: ArrayList<HashMap<String, String>> = arrayListOf()
    var centerList: ArrayList<HashMap<String, String>> = arrayListOf()
    var eastList: ArrayList<HashMap<String, String>> = arrayListOf()
    var southWestList: ArrayList<HashMap<String, String>> = arrayListOf()
    var southList: ArrayList<HashMap<String, String>> = arrayListOf()
    var southEastList: ArrayList<HashMap<String, String>> = arrayListOf()
    var editEnableFlag = ""
    var limitText = ""
    var editLimit = ""
    var DirectionChangeFlag = "N"
}
