package com.zalmenex.vastufy.activities

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.view.DragEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding
import com.zalmenex.vastufy.fragments.CalibrationSheetFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.prefs
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {

    private lateinit var binding: ActivityCompassBinding
    private var currentDegree = 0f

    companion object {
        private var profileId:String = ""
        /**
         * Being in the companion object, this list is shared by all instances and survives
         * activity recreation. Each accepted response replaces it.
         */
        var placesItems:ArrayList<Models.PlacesItemsModel> = ArrayList()
    }

    private var mLastAccelerometerSet = false
    private var mLastMagnetometerSet = false

    // device sensor manager
    private var mSensorManager: SensorManager? = null
    lateinit var mAccelerometer: Sensor
    lateinit var mMagnetometer: Sensor
    private var noSensorShown = false
    private var showCalibration = false

    private var accData = FloatArray(3)
    private var mData = FloatArray(3)
    private var rMat = FloatArray(9)
    private var iMat = FloatArray(9)
    private var orientation = FloatArray(3)


    //getting address from latitude and longitude

    private fun getGeocoder(lat : String , lon : String){
        try{
            if(lat.isNotEmpty() && lon.isNotEmpty()){
                val mAddressList = Geocoder(this, Locale.getDefault())
                // Only the first match is used. A null or empty result leaves prefs unchanged.
                mAddressList.getFromLocation(lat.toDouble(), lon.toDouble(), 1)?.let {
                    if(it.isNotEmpty()){
                        val cityName = it[0].locality
                        val stateName = it[0].adminArea
                        val countryName = it[0].countryName
                        // Only the most specific non-empty name is stored: the city, otherwise the
                        // state, otherwise the country. The other two fields are not touched.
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

    override fun onResume() {
        super.onResume()
        try {
            // getDefaultSensor returns null when the device lacks the sensor. The !! then throws,
            // and the catch below handles it.
            mAccelerometer = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
            mSensorManager?.registerListener(
                this,
                mAccelerometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            mMagnetometer = mSensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!
            mSensorManager?.registerListener(
                this,
                mMagnetometer,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (npe: NullPointerException) {
            // The flag makes the error dialog appear at most once per activity instance, even
            // though onResume runs again after every pause.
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
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(prefs.noCompassSupport)
            .setCancelable(false)
            .setNeutralButton(getString(R.string.str_ok)) { dialog, id -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        //stop sensors
        mSensorManager?.unregisterListener(this)
        mSensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        println(":// onAccuracyChanged ")
        // Only magnetic field accuracy is acted on. Reports from other sensors are just printed.
        when (sensor?.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                when (accuracy) {
                    SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> {
                        showCalibration = false
                        Toast.makeText(this, "ACCURACY_HIGH", Toast.LENGTH_LONG).show()
                    }
                    SensorManager.SENSOR_STATUS_ACCURACY_LOW -> {
                        println(":// accuracy LOW ")
                        Toast.makeText(this, "ACCURACY_LOW", Toast.LENGTH_LONG).show()
                        // A single showCalibration flag covers both LOW and MEDIUM, so only one
                        // sheet opens until a HIGH reading clears the flag.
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


    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor == mAccelerometer) {
            System.arraycopy(event!!.values, 0, accData, 0, event.values.size)
            mLastAccelerometerSet = true
            println(":// accelerometer ")
        }
        System.arraycopy(event?.values!!, 0, mData, 0, event?.values?.size!!)
        mLastMagnetometerSet = true
        // The rotation matrix is built from whatever accData and mData currently hold.
        SensorManager.getRotationMatrix(rMat, iMat, accData, mData)
        var azimuth =
            ((360 + Math.toDegrees(SensorManager.getOrientation(rMat, orientation)[0].toDouble())) % 360).toInt()
        // The dial turns by minus the heading so that its marks stay pointed at the earth's
        // directions while the device turns.
        val ra = RotateAnimation(
            currentDegree,
            -azimuth.toFloat(),
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // A zero duration with fillAfter snaps the image straight to the new angle and keeps it
        // there after the animation ends.
        ra.duration = (0).toLong()
        ra.fillAfter = true
        binding.imgCompass.startAnimation(ra)
        binding.txtDegree.text = azimuth.toString()

        //Angle Directions
        when {
            // azimuth is an Int, so the half-degree bounds fall between whole numbers. 22 is
            // North, 23 is Northeast, and 337 is Northwest.
            azimuth in 0..22 || azimuth <= 360 && azimuth >= 337.5 -> {
                //North
                binding.txtAngleDirections.text = "North"
            }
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
            azimuth >= 292.5 && azimuth <= 337.5 -> {
                //North-West
                binding.txtAngleDirections.text = "Northwest"
            }
            else -> {
                binding.txtAngleDirections.text = "?"
            }
        }

        // The next animation starts from this angle, so each rotation continues from where the
        // last one left off.
        currentDegree = -azimuth.toFloat()
    }


    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        when (event?.action) {
            DragEvent.ACTION_DRAG_STARTED -> println(":// drag started ")
            DragEvent.ACTION_DRAG_ENTERED -> println(":// drag entered ")
            DragEvent.ACTION_DRAG_EXITED -> println(":// drag exited ")
            DragEvent.ACTION_DROP -> println(":// drag drop ")
        }
        // Returning true accepts every drag event, so drag events keep being sent to this
        // listener.
        return true
    }

    private fun getPredictionDetails() {
        // With no network, no request is made and the list keeps its previous contents.
        if (isNetworkAvailable(this)) {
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
                                // A response is only accepted when successFlag is "Y". Any other
                                // value leaves the list and the adapter as they were.
                                if(mRes.successFlag == "Y"){
                                    placesItems = mRes.details.items

                                    val mLayoutManager = LinearLayoutManager(
                                        this@CompassActivity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                    // The list view is set up again on every accepted response,
                                    // with a new adapter over the fresh items.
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

}
