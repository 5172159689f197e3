/*
 * Posts one high-importance notification whose expanded text is the given body and whose tap opens
 * either the caller's intent or the splash screen. showNotification first makes sure the channel
 * exists on Android O and later, then builds the notification, wraps the chosen intent in a
 * task-stack PendingIntent, and posts it under one fixed id. Any exception along the way is caught
 * and logged, so callers get no error back and no notification appears.
 */
package com.zalmenex.vastufy.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.SplashActivity

import timber.log.Timber

object NotificationHelper {
    /**
     * Every post uses this one id, so each new call replaces the notification still on screen
     * instead of adding another.
     */
    const val PUSH_ID_PANCHAPAKSHI = 30000

    /**
     * The channel created on O and later and the builder both use this id, so the two must keep
     * the same value.
     */
    private const val channelId_1 = "Align27-1"

    private const val channelName_1 = "Align27 Notification Channel l"


    fun showNotification(context: Context, body: String?, intent: Intent?) {
        try {
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from O on; creating a channel whose id already exists leaves
            // that channel as it is, so running this on every call is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId_1, channelName_1, importance)

                mNotificationManager.createNotificationChannel(mChannel)


            }
            // BigTextStyle lets a long body expand past the single collapsed line.
            val mBuilder = NotificationCompat.Builder(context, channelId_1)
                .setColor(context.let { ContextCompat.getColor(it, R.color.colorPrimary) })
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher)

            } else {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher)

            }
            if (intent != null) {
                // The PendingIntent is built from a back stack holding just this intent; request
                // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
                // extras with the latest intent's.
                val resultPendingIntent =
                    TaskStackBuilder.create(context).run {
                        addNextIntent(intent)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )
                        else getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                mBuilder.setContentIntent(resultPendingIntent)
            } else {
                // With no caller intent, a tap relaunches the splash screen in a cleared new task.
                val splashIntent = Intent(context, SplashActivity::class.java)
                splashIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                val resultPendingIntent =
                    TaskStackBuilder.create(context).run {
                        addNextIntent(splashIntent)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            )
                        else getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                mBuilder.setContentIntent(resultPendingIntent)


            }


            mNotificationManager.notify(PUSH_ID_PANCHAPAKSHI, mBuilder.build())
        } catch (e: Exception) {
            Timber.d(e)
        }


    }
}
