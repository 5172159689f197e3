/*
 * Smoke-tests every activity and bottom sheet against the local backend in one signed-in session.
 * It creates a place with three items and picks a remedy with an id for the remedy screens. Then
 * it opens each activity with its extras, shows each sheet over DashboardActivity, and shows the
 * two compass sheets over CompassActivity. settle waits until no OkHttp thread has been seen for a
 * while, then checks that every visible list with items laid out rows. Any exception logged
 * through Timber is collected and fails the test at the end.
 */
package com.zalmenex.vastufy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.activities.*
import com.zalmenex.vastufy.fcmpush.NotificationsPermissionActivity
import com.zalmenex.vastufy.fragments.*
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber
import java.util.concurrent.TimeUnit

/** Every activity of the manifest opens and every sheet shows, signed in, with the server's answers bound. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Filled by the Timber tree planted in the test and checked empty as the last step.
     */
    private val caught = mutableListOf<Throwable>()

    @After
    fun tearDown() = Timber.uprootAll()

    @Test
    fun everyScreenAndSheetOpensWithItsAnswers() {
        Backend.start()
        Timber.plant(object : Timber.Tree() {
            // Only logs carrying a throwable are kept. An error the app catches and logs still
            // fails the test.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (t != null) { caught += t; t.printStackTrace() } }
        })
        val api = GetRetrofit.api()
        val place = signedInWithPlace("""[{"Item":"KITCHEN","Position":"NE"},{"Item":"POOJA","Position":"SW"},{"Item":"BEDROOM","Position":"N"}]""")
        // place serves as the profile id of every screen below and is also set as the master
        // profile.
        prefs.masterProfileId = place
        // The first inner entry with a non-empty id supplies the direction, id, category and limit
        // texts the remedy screens need. This throws if the server returns none.
        val remedy = api.remediesList(place).execute().body()!!.details.items.flatMap { it.innerItems }.first { !it.id.isNullOrEmpty() }

        val screens = listOf<Pair<Class<out Activity>, Bundle>>(
            SplashActivity::class.java to Bundle(), GetStartActivity::class.java to Bundle(),
            DashboardActivity::class.java to Bundle(), SignificanceListActivity::class.java to Bundle(),
            ProfileActivity::class.java to Bundle(), ScoreActivity::class.java to bundleOf("ProfileId" to place, "ProfileName" to "Home"),
            RemediesProfileListActivity::class.java to Bundle(), RemediesListActivity::class.java to bundleOf("ProfileId" to place),
            CategoryRemediesListActivity::class.java to bundleOf("ProfileId" to place, "Category" to remedy.category),
            OurAppsListActivity::class.java to Bundle(), CompassActivity::class.java to bundleOf("ProfileId" to place),
            SettingsActivity::class.java to Bundle(), AccountSettingsActivity::class.java to Bundle(),
            DeleteAccountActivity::class.java to bundleOf("json" to prefs.deleteAccountSet), AboutActivity::class.java to Bundle(),
            LocationSearchActivity::class.java to Bundle(), UserBlockActivity::class.java to bundleOf("MESSAGE" to "Blocked"),
            NotificationsPermissionActivity::class.java to Bundle())
        for ((type, extras) in screens) {
            val activity = open(type, extras)
            // An activity that finishes during setup fails here, with its class name as the
            // message.
            assertFalse(type.simpleName, activity.isFinishing)
            assertTrue(type.simpleName, activity.window.decorView.isShown)
        }

        val remedyArgs = bundleOf("Direction" to remedy.direction, "RemediesId" to remedy.id, "ProfileId" to place, "Type" to "Remedies")
        val sheets = listOf<Pair<DialogFragment, Bundle>>(
            LandingSheetFragment() to Bundle(), LoginSheetFragment() to Bundle(), SignUpSheetFragment() to Bundle(),
            SignUpSheetFragment() to bundleOf("ACTION" to "CHANGE_PASS"), ProfileCreateSheetFragment() to bundleOf("ACTION" to "INSERT"),
            ProfileCreateSheetFragment() to bundleOf("ACTION" to "UPDATE"),
            ProfileCreateSheetFragment() to bundleOf("ACTION" to "EDIT_PROPERTY", "NAME" to "Home", "PROFILEID" to place),
            PurchaseFragment() to Bundle(), UserTipsFragment() to Bundle(),
            ZoneSheetFragment() to Bundle(), CalibrationSheetFragment() to bundleOf("ACTION" to "TIPS"),
            SignificanceDetailsFragment() to bundleOf("Key" to "N", "Name" to "North"), RemediesDetailsFragment() to remedyArgs,
            RemediesLimitSheetFragment() to Bundle(remedyArgs).apply { putAll(bundleOf("MESSAGE" to remedy.limitMessage,
                "HIGHLIGHT" to remedy.limitMessageHighLight, "BG_IMAGE" to remedy.limitImagePath, "ICON" to remedy.limitIcon)) },
            RemediesCompletedSheetFragment() to bundleOf("Score" to "60", "ScoreLevel" to "GOOD", "ScoreText" to "out of 100",
                "LastUpdatedDate" to "1 Jan", "SuccessTitle" to "Done", "SuccessDes" to "Well done", "PropertyName" to "Home"))
        // All sheets share one dashboard as host. Each is dismissed before the next is shown.
        val dashboard = open(DashboardActivity::class.java, Bundle()) as DashboardActivity
        for ((sheet, args) in sheets) {
            // Arguments go in before show, so the sheet's first lifecycle calls already see them.
            sheet.arguments = args
            sheet.show(dashboard.supportFragmentManager, null)
            settle(dashboard)
            // dialog!! fails the test if the fragment built no dialog.
            assertTrue(sheet.javaClass.simpleName, sheet.dialog!!.isShowing)
            rows(sheet.javaClass.simpleName, sheet.dialog!!.window!!.decorView)
            sheet.dismiss()
        }
        val compass = open(CompassActivity::class.java, bundleOf("ProfileId" to place, "NAME" to "Home")) as CompassActivity
        val add = AddItemSheetFragment().also { it.show(compass.supportFragmentManager, null) }
        settle(compass)
        assertTrue(add.dialog!!.isShowing)
        rows("AddItemSheetFragment", add.dialog!!.window!!.decorView)
        // Called directly with an empty first argument and the NE direction. It must add exactly
        // one EditVastuItemSheetFragment, which single() below insists on.
        compass.showEditOptons("", "NE", TextView(compass), CompassActivity.selectList)
        settle(compass)
        val edit = compass.supportFragmentManager.fragments.filterIsInstance<EditVastuItemSheetFragment>().single().dialog!!
        assertTrue(edit.isShowing)
        rows("EditVastuItemSheetFragment", edit.window!!.decorView)
        // Comparing with an empty list prints every collected throwable when the assertion fails.
        assertEquals(emptyList<Throwable>(), caught)
    }

    private fun open(type: Class<out Activity>, extras: Bundle): Activity {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        val activity = Robolectric.buildActivity(type, Intent(app, type).putExtras(extras)).setup().get()
        settle(activity)
        return activity
    }

    /** Lets the server's answers arrive (no call in flight for a while) and bind, then checks the lists laid out rows. */
    private fun settle(activity: Activity) {
        var quiet = 0
        Backend.waitUntil {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // OkHttp names a thread running a call "OkHttp " followed by its URL, so seeing one
            // resets the count. quiet > 15 needs 16 rounds in a row without such a thread. Each
            // round advances the looper 50 ms and sleeps 20 ms, roughly a third of a second of
            // real quiet.
            if (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }) quiet = 0 else quiet++
            quiet > 15
        }
        rows(activity.javaClass.simpleName, activity.window.decorView)
    }

    private fun rows(screen: String, v: View) {
        // Only a shown list whose adapter reports items must have child rows. Hidden or empty
        // lists pass.
        if (v is RecyclerView && v.isShown && (v.adapter?.itemCount ?: 0) > 0) assertTrue(screen, v.childCount > 0)
        if (v is ViewGroup) for (i in 0 until v.childCount) rows(screen, v.getChildAt(i))
    }
}
