package com.zalmenex.vastufy.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.utils.MyLocation

class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {

    private lateinit var binding: ActivityCompassBinding

    lateinit var Nimglist: List<ImageView>
    lateinit var Simglist: List<ImageView>
    lateinit var Cimglist: List<ImageView>
    lateinit var Eimglist: List<ImageView>
    lateinit var Wimglist: List<ImageView>
    lateinit var NWimglist: List<ImageView>
    lateinit var NEimglist: List<ImageView>
    lateinit var SWimglist: List<ImageView>
    lateinit var SEimglist: List<ImageView>

    lateinit var layoutList: List<LinearLayout>

    private lateinit var mSensorManager: SensorManager

    lateinit var mAccelerometer: Sensor
    var noSensorShown: Boolean = false
    var editLimitShown: Boolean = false
    private var mLastAccelerometerSet: Boolean = false
    private var mLastMagnetometerSet: Boolean = false

    lateinit var mMagnetometer: Sensor

    var accData = FloatArray(3)
    var mData = FloatArray(3)
    /**
     * rMat and iMat are sized for 3x3 matrices. accData and mData hold one value per axis.
     */
    var rMat = FloatArray(9)
    var iMat = FloatArray(9)
    var orientation = FloatArray(3)

    private var currentDegree = 0f

    lateinit var details: Models.StoreScoreModel.Details

    private var selectedImgId = 0
    private var locationManager: LocationManager? = null
    private var myLocation: MyLocation? = null
    private var showCalibration: Boolean = false

    lateinit var vibrator: Vibrator

    private var imageList: ArrayList<ImageView> = ArrayList()

    private var allItemList: ArrayList<HashMap<String, String>> = ArrayList()

    var northWestList: ArrayList<HashMap<String, String>> = ArrayList()
    var northList: ArrayList<HashMap<String, String>> = ArrayList()
    var northEastList: ArrayList<HashMap<String, String>> = ArrayList()

    var westList: ArrayList<HashMap<String, String>> = ArrayList()
    var centerList: ArrayList<HashMap<String, String>> = ArrayList()
    var eastList: ArrayList<HashMap<String, String>> = ArrayList()

    var southWestList: ArrayList<HashMap<String, String>> = ArrayList()
    var southList: ArrayList<HashMap<String, String>> = ArrayList()
    var southEastList: ArrayList<HashMap<String, String>> = ArrayList()

    var editEnableFlag = ""
    private var limitText = ""
    private var editLimit = ""
    private var DirectionChangeFlag = "N"


    // Either updates the home name, or copies the shared selection into the chosen direction's list
    private var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // A broadcast carrying NAME only renames the home. It leaves the pending selection
                // and direction untouched.
                if (intent.hasExtra("NAME")) {
                    binding.txtHome.text = intent.getStringExtra("NAME")
                } else {
                    // Case is ignored here, so "y" also enables the copy. When editing is off, the
                    // selection is still cleared below, so it is dropped rather than kept for
                    // later.
                    if (editEnableFlag.equals("Y", true)) {
                        // Codes are compared exactly and case-sensitively. Any other value,
                        // including empty, changes no list but still reaches the reset below.
                        if (selectDirections == "NW") {
                            // Each branch replaces the direction's contents instead of appending,
                            // so a repeated broadcast for the same direction does not duplicate
                            // items.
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

                    // Clearing is only correct after addAll has copied the maps into the direction
                    // list. Clearing first would leave that list empty. Resetting the direction
                    // means a later broadcast without a new selection matches no branch.
                    selectList.clear()
                    selectDirections = ""
                    buttonAction()
                }
            } catch (e: Exception) {
                // If any step above throws, the exception is only logged. The selection and
                // direction reset is then skipped, so both carry over into the next broadcast.
                e.printStackTrace()
            }
        }

    }

    /**
     * Shared by every instance of the activity. The receiver reads selectDirections and selectList
     * from here and empties them after each broadcast that has no NAME.
     */
    companion object {
        lateinit var placesItems: ArrayList<Models.PlacesModel.Details.Item>
        var selectDirections: String = ""
        var selectList = ArrayList<HashMap<String, String>>()
        var profileId = ""
    }
}
