/*
 * Checks each row of the settings screen: the texts for a signed-in user, the Intent each tap
 * starts, the account rows hidden for a guest, and logout both from its row and after the server
 * drops the account. The tap extension clicks a view and returns the Intent recorded for it. inner
 * unwraps the Intent carried in EXTRA_INTENT, which is where a chooser Intent keeps its target for
 * the help and share rows. Several rows read their targets from prefs, so changing a prefs value
 * changes what the tap opens.
 */
package com.zalmenex.vastufy.activities

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = freshApp()

    private fun SettingsActivity.tap(id: Int): Intent {
        findViewById<View>(id).performClick()
        // The result is null when the tap started no activity.
        return shadowOf(this).nextStartedActivity
    }

    private fun Intent.inner(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun rowsOfASignedInUserDoWhatTheirCodeSays() {
        val email = signIn("Meera")
        val settings = settings()
        assertEquals(listOf("Meera", "Remedies, more places and no ads", email, "Go premium", "(0/1)"),
            listOf(R.id.txtProfileName, R.id.txtPremiumDes, R.id.txtEmail, R.id.txtPremium, R.id.tvProfileCount)
                .map { settings.findViewById<TextView>(it).text.toString() })
        tap(settings.findViewById(R.id.txtPremiumDes))
        assertEquals("PurchaseFragment", opened(settings))

        // The link rows open Intents whose data is the matching prefs value.
        assertEquals(prefs.privacyPolicy, settings.tap(R.id.llPrivacyPolicy).dataString)
        assertEquals("support@vastufy.test", settings.tap(R.id.llHelp).inner().getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals("market://details?id=com.zalmenex.vastufy", settings.tap(R.id.llRateApp).dataString)
        val share = settings.tap(R.id.llShareApps).inner()
        assertEquals(prefs.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text is prefs.shareText with two newlines appended.
        assertEquals(prefs.shareText + "\n\n", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(prefs.instaLink, settings.tap(R.id.imageInstagram).dataString)
        assertEquals(prefs.facebookLink, settings.tap(R.id.imageFacebook).dataString)
        // While notificationPermission is false, this row opens the system app-details settings.
        // Once it is true, the same row opens the in-app permission screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.tap(R.id.llNotifications).action)
        prefs.notificationPermission = true
        assertEquals("NotificationsPermissionActivity", opened(settings.also { it.findViewById<View>(R.id.llNotifications).performClick() }))
        assertEquals("AboutActivity", opened(settings.also { it.findViewById<View>(R.id.llAbout).performClick() }))
        assertEquals("AccountSettingsActivity", opened(settings.also { it.findViewById<View>(R.id.llAccountSettings).performClick() }))
        val delete = settings.tap(R.id.lldelete)
        assertEquals("DeleteAccountActivity", delete.component!!.shortClassName.substringAfterLast('.'))
        // The delete screen receives prefs.deleteAccountSet as its "json" extra.
        assertEquals(prefs.deleteAccountSet, delete.getStringExtra("json"))

        prefs.privacyPolicy = ""                       // a link no app opens: the tap does nothing
        // With checkActivities(true), starting an Intent that no activity resolves throws. The
        // empty link therefore leaves nothing recorded, and the screen has to survive that
        // failure.
        shadowOf(settings.application).checkActivities(true)
        settings.findViewById<View>(R.id.llPrivacyPolicy).performClick()
        assertEquals(null, shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun guestSeesNoAccountRows() {
        // No sign-in, so the user is a guest.
        val settings = settings()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.llLogout, R.id.lldelete, R.id.llUserLogedInLayer).map { settings.findViewById<View>(it).visibility })
    }

    @Test
    fun logOutByTheUserAndByTheServersLogoutFlag() {
        signIn()
        val settings = settings()
        settings.findViewById<View>(R.id.llLogout).performClick()
        assertEquals("", prefs.userToken)
        assertEquals("", prefs.email)
        assertEquals(View.VISIBLE, next(settings, DashboardActivity::class.java).findViewById<View>(R.id.llLoginLayer).visibility)

        signIn()
        // The account is deleted on the server while the local token stays, and opening home then
        // has to clear that token and show the login layer.
        GetRetrofit.api().deleteaccount(prefs.userToken).execute()
        val home = home()
        assertEquals("", prefs.userToken)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llLoginLayer).visibility)
    }
}
