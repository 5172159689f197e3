/*
 * Gives the app's activities shared swipe-to-dismiss setup through the Slidr library, Branch
 * deep-link handling on each start, and runtime permission requests with callbacks. setupSlider
 * attaches a left-edge swipe at once, while pullDownFullClose and pullDownTopClose only build and
 * return a top-edge config. onStart locks portrait and fullscreen, then starts a Branch session
 * whose callback may record link data in App, open a deep link and finish, and then calls
 * continueWork. Each enable*Permission call stores its CallBack, and onRequestPermissionsResult
 * later reports onDone or onCancel to the callback matched by request code.
 */
package com.zalmenex.vastufy.base

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.utils.canOpenDeeplink
import com.zalmenex.vastufy.utils.canOpenUrl
import com.zalmenex.vastufy.utils.prefs
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import io.branch.referral.Branch
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Last config built by pullDownFullClose or pullDownTopClose; setupSlider never writes it. It
     * stays null until one of those builds succeeds.
     */
    var config: SlidrConfig? = null
    /**
     * Set in onStart only when the Branch params carry $deeplink_path and the user token is
     * non-empty; otherwise it keeps its earlier value, empty at first.
     */
    var deeplink_path: String = ""

    /**
     * Builds a left-edge config and attaches it to this activity at once. Any exception from
     * building or attaching is logged, and the activity is left without swipe handling.
     */
    fun setupSlider() {
        try {
            val sliderConfig = SlidrConfig.Builder()
                .primaryColor(resources.getColor(R.color.colorPrimary))
                .secondaryColor(resources.getColor(R.color.colorPrimaryDark))
                .position(SlidrPosition.LEFT)
                .sensitivity(1f)
                .scrimColor(Color.BLACK)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0f)
                .velocityThreshold(2400f)
                .distanceThreshold(0.25f)
                .edge(true)
                .edgeSize(0.18f)
                .listener(object : SlidrListener {
                    // Every listener hook is empty and onSlideClosed returns false, so slide
                    // events trigger no extra work in this class.
                    override fun onSlideStateChanged(state: Int) {}
                    override fun onSlideChange(percent: Float) {}
                    override fun onSlideOpened() {}
                    override fun onSlideClosed(): Boolean {
                        return false
                    }
                })
                .build()
            // The config is applied here and not kept in the config field.
            Slidr.attach(this, sliderConfig)
        } catch (e: Exception) {
            Timber.d(e)
        }

    }

    /**
     * Builds a top-edge config, stores it in config and returns it without attaching it, so the
     * caller must attach it. It differs from pullDownTopClose only in edgeSize, 0.2 here against
     * 0.18. If building throws, the assignment never happens, config keeps its earlier value and
     * null is returned.
     */
    fun pullDownFullClose(): SlidrConfig? {
        try {
            config = SlidrConfig.Builder()
                .primaryColor(resources.getColor(R.color.colorPrimary))
                .secondaryColor(resources.getColor(R.color.colorPrimaryDark))
                .position(SlidrPosition.TOP)
                .sensitivity(1f)
                .scrimColor(Color.BLACK)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0f)
                .velocityThreshold(2400f)
                .distanceThreshold(0.25f)
                .edge(true)
                .edgeSize(0.2f)
                .listener(object : SlidrListener {
                    override fun onSlideStateChanged(state: Int) {}
                    override fun onSlideChange(percent: Float) {}
                    override fun onSlideOpened() {}
                    override fun onSlideClosed(): Boolean {
                        return false
                    }
                })
                .build()
            return config

        } catch (e: Exception) {
            Timber.d(e)
        }

        return null
    }

    /**
     * Same top-edge config as pullDownFullClose but with edgeSize 0.18, the same edge size
     * setupSlider uses. It also overwrites config and returns null on failure.
     */
    fun pullDownTopClose(): SlidrConfig? {
        try {
            config = SlidrConfig.Builder()
                .primaryColor(resources.getColor(R.color.colorPrimary))
                .secondaryColor(resources.getColor(R.color.colorPrimaryDark))
                .position(SlidrPosition.TOP)
                .sensitivity(1f)
                .scrimColor(Color.BLACK)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0f)
                .velocityThreshold(2400f)
                .distanceThreshold(0.25f)
                .edge(true)
                .edgeSize(0.18f)
                .listener(object : SlidrListener {
                    override fun onSlideStateChanged(state: Int) {}
                    override fun onSlideChange(percent: Float) {}
                    override fun onSlideOpened() {}
                    override fun onSlideClosed(): Boolean {
                        return false
                    }
                })
                .build()
            return config

        } catch (e: Exception) {
            Timber.d(e)
        }

        return null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes the next onStart pass the new intent's data to Branch
        // through this.intent, instead of the data from the first launch.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        try {
            // Runs in its own try, so a failure setting orientation or the fullscreen flag still
            // lets the Branch session start below.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } catch (e: Exception) {
            Timber.d(e)
        }

        try {
            // Start the Branch session; a deep link opens its target for logged-in users
            Branch.sessionBuilder(this).withCallback { referringParams, error ->
                try {
                    if (error == null) {
                        try {
                            if (referringParams != null) {
                                Timber.d("BRANCH_SDK %s", referringParams.toString())

                                // Only params that carry +clicked_branch_link are copied into
                                // App's shared fields, so earlier values there remain when a start
                                // brings no such key.
                                if (referringParams.has("+clicked_branch_link")) {
                                    App.clicked_branch_link =
                                        referringParams.getBoolean("+clicked_branch_link")
                                    App.branch_json = referringParams
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }


                        try {
                            // The backslash keeps $deeplink_path a literal key instead of a string
                            // template. The path is read only when the stored user token is
                            // non-empty, so with an empty token no link is opened here.
                            if (referringParams != null && referringParams.has("\$deeplink_path") && prefs.userToken.isNotEmpty()) {
                                deeplink_path = referringParams.getString("\$deeplink_path")

                                println(":// branch link $deeplink_path")

                                // When canOpenDeeplink accepts the path, canOpenUrl is called with
                                // it and this activity is finished afterwards.
                                if (canOpenDeeplink(deeplink_path)) {
                                    canOpenUrl(deeplink_path)

                                    try {
                                        finish()

                                    } catch (e: Exception) {
                                        Timber.d(e)
                                    }

                                }

                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }

                    } else {
                        Timber.d("BRANCH_SDK %s", error.message)
                    }

                    // Reached after both the success and the error branch, and the catch below
                    // repeats the call, so a subclass is told to continue whether the link was
                    // handled, failed or threw. Nothing is called while continueWork is null.
                    continueWork?.onContinueWork()

                } catch (e: Exception) {
                    Timber.d(e)
                    continueWork?.onContinueWork()
                }

            }.withData(this.intent?.data).init()

        } catch (e: Exception) {
            // If building or starting the session throws, the continuation still runs from here.
            Timber.d(e)
            continueWork?.let {
                it.onContinueWork()
            }

        }

    }

    /**
     * A subclass must assign this before the Branch callback from onStart runs to be notified;
     * this class never clears it.
     */
    var continueWork: ContinueWork? = null

    interface ContinueWork {
        fun onContinueWork()
    }

    override fun onPause() {
        // The progress overlay is hidden on each pause, before the platform's own pause handling.
        ProgressHUD.hide()
        super.onPause()
    }

    /**
     * Request codes and callbacks for runtime permission requests
     */
    private val PERMISSION_CODE_LOCATION = 101
    private val PERMISSION_CODE_STORAGE = 102
    private val PERMISSION_CODE_CAMERA = 103
    /**
     * onRequestPermissionsResult routes only on these four codes; a result with any other code is
     * ignored.
     */
    private val PERMISSION_CODE_ALL = 1000
    /**
     * Each slot holds only the latest callback passed to its enable method, so a second call
     * replaces the first before the earlier request's result arrives.
     */
    private var LocationCallBack: CallBack? = null
    private var StorageCallBack: CallBack? = null
    private var CameraCallBack: CallBack? = null
    private var AllCallBack: CallBack? = null

    /**
     * onDone is called when the group is granted; onCancel is sent only from
     * onRequestPermissionsResult when the re-check fails.
     */
    interface CallBack {
        fun onDone()
        fun onCancel()
    }

    /**
     * Below API 23 onDone is called at once, since permissions are then granted at install. On
     * newer versions: already granted calls onDone now, a needed rationale shows the explaining
     * dialog, and otherwise the system request runs and its result arrives in
     * onRequestPermissionsResult. The callback is dereferenced with !! on the immediate paths, so
     * it must be non-null there.
     */
    fun enableLocationPermission(callBack: CallBack?) {
        LocationCallBack = callBack
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkLocationPermission()) {
                LocationCallBack!!.onDone()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationPermissionDialog()
            } else {
                requestLocationPermission()
            }
        } else {
            LocationCallBack!!.onDone()
        }
    }

    /**
     * Same flow as enableLocationPermission for the storage pair; a rationale for either write or
     * read storage leads to the same dialog.
     */
    fun enableStoragePermission(callBack: CallBack?) {
        StorageCallBack = callBack
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkStoragePermission()) {
                StorageCallBack!!.onDone()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog()
            } else {
                requestStoragePermission()
            }
        } else {
            StorageCallBack!!.onDone()
        }
    }

    /**
     * Same flow for the camera permission alone.
     */
    fun enableCameraPermission(callBack: CallBack?) {
        CameraCallBack = callBack
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkCameraPermission()) {
                CameraCallBack!!.onDone()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraPermissionDialog()
            } else {
                requestCameraPermission()
            }
        } else {
            CameraCallBack!!.onDone()
        }
    }

    /**
     * Succeeds at once only when checkAllPermission passes. Otherwise the first permission needing
     * a rationale, checked in the order coarse, fine, write, read, camera, picks which group's
     * dialog is shown; if none needs one, all five are requested together under
     * PERMISSION_CODE_ALL.
     */
    fun enableAllPermission(callBack: CallBack?) {
        AllCallBack = callBack
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkAllPermission()) {
                AllCallBack!!.onDone()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showLocationPermissionDialog()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLocationPermissionDialog()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraPermissionDialog()
            } else {
                requestAllPermission()
            }
        } else {
            AllCallBack!!.onDone()
        }
    }

    /**
     * Ignores grantResults and re-checks the real state with the matching check function, so the
     * outcome follows the same rules as the immediate path. Example: a location request where only
     * coarse is granted passes checkLocationPermission and sends onDone. A null callback slot is
     * skipped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_CODE_LOCATION) {
            if (checkLocationPermission()) {
                if (LocationCallBack != null) {
                    LocationCallBack!!.onDone()
                }
            } else {
                if (LocationCallBack != null) {
                    LocationCallBack!!.onCancel()
                }
            }
        } else if (requestCode == PERMISSION_CODE_STORAGE) {
            if (checkStoragePermission()) {
                if (StorageCallBack != null) {
                    StorageCallBack!!.onDone()
                }
            } else {
                if (StorageCallBack != null) {
                    StorageCallBack!!.onCancel()
                }
            }
        } else if (requestCode == PERMISSION_CODE_CAMERA) {
            if (checkCameraPermission()) {
                if (CameraCallBack != null) {
                    CameraCallBack!!.onDone()
                }
            } else {
                if (CameraCallBack != null) {
                    CameraCallBack!!.onCancel()
                }
            }
        } else if (requestCode == PERMISSION_CODE_ALL) {
            if (checkAllPermission()) {
                if (AllCallBack != null) {
                    AllCallBack!!.onDone()
                }
            } else {
                if (AllCallBack != null) {
                    AllCallBack!!.onCancel()
                }
            }
        }
    }

    private fun checkLocationPermission(): Boolean {
        // Either fine or coarse location is enough to pass.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun checkStoragePermission(): Boolean {
        // Both write and read storage must be granted to pass.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun checkAllPermission(): Boolean {
        // True only when the location, storage and camera checks all pass.
        return checkLocationPermission() &&
                checkStoragePermission() &&
                checkCameraPermission()
    }

    /**
     * Cancelable dialog with only a positive button: agreeing re-requests the location pair, while
     * dismissing it sends neither onDone nor onCancel.
     */
    private fun showLocationPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.str_permission_necessary))
        builder.setMessage(getString(R.string.str_location_permission_necessary))
        builder.setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                requestLocationPermission()
            }
        })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Same dialog form for storage; dismissing it likewise sends no callback.
     */
    private fun showStoragePermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.str_permission_necessary))
        builder.setMessage(getString(R.string.str_storage_permission_necessary))
        builder.setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                requestStoragePermission()
            }
        })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Same dialog form for the camera; dismissing it sends no callback.
     */
    private fun showCameraPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setTitle(getString(R.string.str_permission_necessary))
        builder.setMessage(getString(R.string.str_camera_permission_necessary))
        builder.setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                requestCameraPermission()
            }
        })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun requestLocationPermission() {
        // The result returns to onRequestPermissionsResult under PERMISSION_CODE_LOCATION and is
        // judged by checkLocationPermission.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), PERMISSION_CODE_LOCATION
        )
    }

    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), PERMISSION_CODE_STORAGE
        )
    }

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.CAMERA
            ), PERMISSION_CODE_CAMERA
        )
    }

    private fun requestAllPermission() {
        // One system request for all five permissions; the result is judged by checkAllPermission,
        // so any denied group leads to onCancel.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), PERMISSION_CODE_ALL
        )
    }
}
