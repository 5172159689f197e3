/*
 * Checks push handling. MessagingService turns a data message into a notification whose tap goes
 * through SplashActivity to a view Intent for the message's link. A new token is kept in prefs and
 * sent by home, and the notification permission screen either asks and sends the token or is
 * dismissed. tokensOnServer reads the backend's stored tokens by reflection. permissionScreen
 * builds home without clearing state, so the permission screen home starts can be built from that
 * Intent. Each token carries System.nanoTime, so a check can only match the token its own test
 * set.
 */
package com.zalmenex.vastufy.fcmpush

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper.getMainLooper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.DashboardActivity
import com.zalmenex.vastufy.activities.SplashActivity
import com.zalmenex.vastufy.activities.freshApp
import com.zalmenex.vastufy.activities.home
import com.zalmenex.vastufy.activities.signIn
import com.zalmenex.vastufy.utils.prefs
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = freshApp(firstRun = true)

    /** The push tokens the server stored, for accounts and for devices. */
    private fun tokensOnServer(): String {
        // The local extension reads a private field by name, making it accessible first, and
        // throws if the backend renames that field.
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val store = Backend.server.field("store")
        // Both maps are read while holding store's lock, and the result is one string of account
        // token lists followed by device tokens, which callers only search.
        synchronized(store) {
            return (store.field("accounts") as Map<*, *>).values.map { it!!.field("pushTokens") }.toString() +
                (store.field("devicePushTokens") as Map<*, *>).values
        }
    }

    private fun permissionScreen(): NotificationsPermissionActivity {
        // clear = false keeps the fcmToken set before this call, and the first activity home
        // starts must be the permission screen.
        val asked = shadowOf(home(clear = false)).nextStartedActivity
        assertEquals(NotificationsPermissionActivity::class.java.name, asked.component!!.className)
        return Robolectric.buildActivity(NotificationsPermissionActivity::class.java, asked).setup().get()
    }

    /** A message makes a notification whose tap opens its link through the splash. */
    @Test
    fun messageNotificationOpensItsLinkThroughSplash() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // The message carries its data in the type, content, title and message keys.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "deep_link", "content" to "vastufy://usertips?type=TIPS",
            "title" to "New tips", "message" to "See where to sleep")))
        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New tips", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("See where to sleep", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // savedIntent is the Intent held inside the notification's PendingIntent.
        val tap = shadowOf(shown.contentIntent).savedIntent
        val link = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("vastufy://usertips?type=TIPS", link.dataString)
        // The link resolves through the package manager to DashboardActivity.
        assertEquals(DashboardActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
    }

    /** Two messages make two notifications, and each one's tap opens its own link. */
    @Test
    fun eachOfTwoNotificationsOpensItsOwnLink() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("type" to "deep_link", "content" to "vastufy://usertips?type=TIPS",
            "title" to "New tips", "message" to "See where to sleep")))
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))       // the second message comes later
        service.onMessageReceived(RemoteMessage(mapOf("type" to "deep_link", "content" to "vastufy://remedies",
            "title" to "New remedies", "message" to "Fix the kitchen")))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Both notifications must stay posted, so the second may not replace the first.
        assertEquals(2, shown.size)
        for ((title, link) in listOf("New tips" to "vastufy://usertips?type=TIPS", "New remedies" to "vastufy://remedies")) {
            // Each notification is picked by its title, not its position, so the check does not
            // rely on the order of allNotifications.
            val notification = shown.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == title }
            val tap = shadowOf(notification.contentIntent).savedIntent
            val opened = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()).nextStartedActivity
            assertEquals(title, link, opened.dataString)
        }
    }

    /** A new token is stored, and home sends it to the server for the signed-in user. */
    @Test
    fun newTokenIsStoredAndSentByHome() {
        signIn()
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("fcm-home-${System.nanoTime()}")
        // onNewToken saves the token in prefs before anything is sent.
        assertTrue(prefs.fcmToken.startsWith("fcm-home-"))
        home()
        // tokenSent turns "Y" only after home has sent the token, which happens in the background.
        Backend.waitUntil { prefs.tokenSent == "Y" }
        assertTrue(tokensOnServer().contains(prefs.fcmToken))
    }

    /** The permission screen asks; granted, it sends the token and closes. */
    @Test
    fun permissionScreenAsksAndSendsTokenWhenGranted() {
        prefs.fcmToken = "fcm-granted-${System.nanoTime()}"
        val screen = permissionScreen()
        screen.findViewById<View>(R.id.tvNotifPermission).performClick()
        // lastRequestedPermission is the request the screen made when tapped.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant is set in the shadow first and the result is then delivered by hand, since no
        // permission result arrives otherwise.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // notificationScreen marks the screen as seen, and notificationPermission records the
        // grant.
        assertTrue(screen.isFinishing && prefs.notificationScreen && prefs.notificationPermission)
        Backend.waitUntil { tokensOnServer().contains(prefs.fcmToken) }
    }

    /** Not now closes the permission screen, marks it seen and sends nothing. */
    @Test
    fun notNowClosesPermissionScreen() {
        prefs.fcmToken = "fcm-not-now-${System.nanoTime()}"
        val screen = permissionScreen()
        screen.findViewById<View>(R.id.tvNotNow).performClick()
        assertTrue(screen.isFinishing && prefs.notificationScreen)
        assertFalse(prefs.notificationPermission)
        // Not now only closes the screen and marks it seen, and the token is not found on the
        // server.
        assertFalse(tokensOnServer().contains(prefs.fcmToken))
    }
}
