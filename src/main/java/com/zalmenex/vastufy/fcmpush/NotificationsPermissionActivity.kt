/*
 * Asks the user for permission to post notifications. Tapping the permission text does one of
 * three things: if the permission is already granted, it uploads the FCM token and closes. If a
 * rationale is due, it offers a Snackbar that opens this app's settings. Otherwise it launches the
 * system request, whose result handler runs the same upload and closes only on a grant.
 * prefs.notificationScreen gates the upload, so the token goes up only until the screen is marked
 * done. "Not now" marks the screen done and closes.
 */
package com.zalmenex.vastufy.fcmpush

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityNotificationsPermissionBinding
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import com.google.android.material.snackbar.Snackbar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsPermissionActivity : BaseActivity() {
    private lateinit var binding :ActivityNotificationsPermissionBinding

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * activity is started, as the Activity Result API requires.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!prefs.notificationScreen)
            sendToken()
        if (isGranted) {
            finish()
            prefs.notificationScreen = true
            prefs.notificationPermission = true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvNotifPermission.setOnClickListener {
            // Below Android M the tap does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                when {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> try {
                        // sendToken runs before the flag is set, because the flag gates it.
                        // finish() only schedules closing, so the two writes below still happen.
                        if (!prefs.notificationScreen)
                            sendToken()
                        finish()
                        prefs.notificationScreen = true
                        prefs.notificationPermission = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                    ) -> Snackbar.make(
                        findViewById(R.id.parent_layout),
                        getString(R.string.str_notifications_permission),
                        Snackbar.LENGTH_LONG
                    ).setAction(getString(R.string.settings)) { // Build intent that displays the App settings screen.
                        // The package URI makes the settings screen show this app's own details.
                        // NEW_TASK opens settings in its own task.
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri = Uri.fromParts(
                            "package", getPackageName(), null
                        )
                        intent.data = uri
                        startActivity(intent)
                    }.show()
                    else -> {
                        // You can directly ask for the permission.
                        // The registered ActivityResultCallback gets the result of this request.
                        requestPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }
                }
            }
        }
        // Marks the screen done without sending the token. Any later result handled here then
        // skips sendToken.
        binding.tvNotNow.setOnClickListener { v: View? ->
            prefs.notificationScreen = true
            finish()
        }
    }

    private fun sendToken() {
        // Both the response and any failure are ignored, so notificationScreen becomes true even
        // when this upload fails. The token is the one MessagingService saved in onNewToken.
        GetRetrofit.api().addPushToken(prefs.fcmToken).enqueue(
            object : Callback<Models.GeneralModel?> {
                override fun onResponse(call: Call<Models.GeneralModel?>, response: Response<Models.GeneralModel?>) {}
                override fun onFailure(call: Call<Models.GeneralModel?>, t: Throwable) {}
            }
        )
    }
}
