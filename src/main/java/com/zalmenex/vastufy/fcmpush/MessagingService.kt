/*
 * Handles Firebase Cloud Messaging events. A refreshed token is saved in prefs, where
 * NotificationsPermissionActivity later reads it for upload. Each incoming message's data map is
 * passed to openDeepLink under a time-based id. openDeepLink picks out the title, text, type and
 * content, then builds a SplashActivity intent carrying the deep-link extras and wraps it in a
 * PendingIntent keyed by that id. It then posts the notification, on a channel for Android O and
 * later.
 */
package com.zalmenex.vastufy.fcmpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.SplashActivity
import com.zalmenex.vastufy.utils.L
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.prefs
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MessagingService : FirebaseMessagingService() {
    private val TAG = "push"

    override fun onNewToken(token: String) {
        L.m(TAG, "Refreshed token: $token")
        prefs.fcmToken = token
        NativeUtils.isNetworkAvailable(App.appContext)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            println(":// onMessageReceived ")
            L.m(TAG, "onMessageReceived ")
            L.m(TAG, "Notification getData : " + remoteMessage.data)
            // Only the data map is read. A message with no matching keys still posts a
            // notification, with empty title and text.
            val params: Map<String, String> = remoteMessage.data
            // toInt keeps the low 32 bits of the millisecond clock, so the id may be negative.
            // Messages arriving 5 ms apart get ids 5 apart, so each one gets its own notification
            // instead of replacing the last.
            openDeepLink(params, System.currentTimeMillis().toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDeepLink(params: Map<String, String>, notificationId: Int) {
        try {
            var title = ""
            var desc = ""
            var type = ""
            var content = ""

            // Keys other than these four are ignored, and "message" becomes the notification text.
            for ((key, value) in params.entries) {
                when (key) {
                    "type" -> type = value
                    "title" -> title = value
                    "content" -> content = value
                    "message" -> desc = value
                }
            }

            val splashIntent = Intent(App.appContext, SplashActivity::class.java)

            // Both values must be present for any extras to be attached. If type is set but
            // content is missing, SplashActivity opens without a link.
            if (type.isNotEmpty() && content.isNotEmpty()) {
                splashIntent.putExtra("type", type)
                splashIntent.putExtra("content", content)
            }

            // Clearing the task makes a tap start SplashActivity fresh, whatever screens were
            // already open.
            splashIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // The request code is the notification's own id: PendingIntents that differ only in
            // extras are otherwise one and the same, and every tap would open the first message's
            // link. Android 12 and later require a mutability flag on every PendingIntent.
            val splashPendingIntent = PendingIntent.getActivity(App.appContext, notificationId, splashIntent, PendingIntent.FLAG_IMMUTABLE)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists leaves its importance unchanged, so
                // repeating this on every message is harmless.
                val channel = NotificationChannel("com.zalmenex.vastufy", "vastufy", NotificationManager.IMPORTANCE_DEFAULT)
                manager.createNotificationChannel(channel)
                val builder = NotificationCompat.Builder(this, "com.zalmenex.vastufy")
                        .setContentTitle(title) //Common for both.
                        .setContentText(desc) //Common for both.
                        .setSmallIcon(R.drawable.ic_notif_icon)
                        .setColor(ContextCompat.getColor(App.appContext!!, R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setContentIntent(splashPendingIntent)
                manager.notify(notificationId, builder.build())
            } else {
                // Before O there are no channels, so this builder takes no channel id.
                val builder = NotificationCompat.Builder(this)
                        .setContentTitle(title)
                        .setContentText(desc)
                        .setSmallIcon(R.drawable.ic_notif_icon)
                        .setColor(ContextCompat.getColor(App.appContext!!, R.color.colorPrimaryDark))
                        .setAutoCancel(true)
                        .setContentIntent(splashPendingIntent)
                manager.notify(notificationId, builder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
