/*
 * Checks the list of places: the row shows the place's name and the server's score, and the count
 * label shows places used against the limit. Taps lead to the compass, or to the score screen when
 * the list is opened with GOTO CHECK_SCORE, and a confirmed delete empties the list on the server.
 * `open` builds the screen and waits for the first row, returning the activity with that row's
 * view.
 */
package com.zalmenex.vastufy.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.fragments.LandingSheetFragment
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    /**
     * Only fresh prefs and a running backend; each test signs in through `signedInWithPlace`.
     */
    @Before
    fun setUp() = Backend.start()

    private fun open(intent: Intent = Intent()): Pair<ProfileActivity, View> {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // The row appears only after the server's list is bound, so the test polls for holder 0.
        Backend.waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        return activity to activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listShowsScoreAndCountOpensCompassAndDeletes() {
        val id = signedInWithPlace(THREE)
        // The expected score is read from the same server list the screen shows.
        val score = GetRetrofit.api().profilesList().execute().body()!!.details.items[0].score
        val (activity, row) = open()
        assertEquals("Home", row.findViewById<TextView>(R.id.txtClient).text.toString())
        assertEquals(score, row.findViewById<TextView>(R.id.txtScore).text.toString())
        // One place against the server's limit of one.
        assertEquals("(1/1)", activity.findViewById<TextView>(R.id.tvProfileCount).text.toString())
        tap(activity.findViewById(R.id.tvProfileCount))
        // Tapping the count offers the purchase sheet.
        assertEquals("PurchaseFragment", opened(activity))

        // The row opens the compass for this place, whose id travels as the ProfileId extra.
        row.findViewById<View>(R.id.llRootLayer).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CompassActivity::class.java.name, next.component!!.className)
        assertEquals(id, next.getStringExtra("ProfileId"))

        row.findViewById<View>(R.id.imgDeleteIcon).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Backend.waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 0 }
        assertEquals("0", GetRetrofit.api().profilesList().execute().body()!!.details.profileCount)
    }

    @Test
    fun checkScoreModeOpensScoreAndAddIsGatedBySignInAndServerLimit() {
        val id = signedInWithPlace(THREE)
        // The GOTO extra switches the row's target from the compass to the score screen.
        val (activity, row) = open(Intent().putExtra("GOTO", "CHECK_SCORE"))
        row.findViewById<View>(R.id.llRootLayer).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScoreActivity::class.java.name, next.component!!.className)
        assertEquals(id, next.getStringExtra("ProfileId"))

        activity.findViewById<View>(R.id.fab).performClick()            // the server's limit of one place is reached
        // Clearing the token makes the next tap act as a signed-out user, which is offered the
        // landing sheet.
        prefs.userToken = ""
        activity.findViewById<View>(R.id.fab).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Nothing was dismissed, so the sheets from both taps are still attached.
        val sheets = activity.supportFragmentManager.fragments.map { it.javaClass }
        assertTrue(sheets.toString(), sheets.containsAll(listOf<Class<*>>(PurchaseFragment::class.java, LandingSheetFragment::class.java)))
    }
}
