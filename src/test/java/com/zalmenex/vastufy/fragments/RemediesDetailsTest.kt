/*
 * Tests the remedy sheets opened from RemediesListActivity for a place with ONE_MISPLACED. It
 * covers completing a remedy and undoing it, the limit sheet for a room already fully remedied,
 * and a refusal from the server. tap lays out the list, clicks the first row of a titled section
 * and returns the new sheet of the expected type once its main layout is visible. completed reads
 * the completion sheet and closes it. Scores are checked both in the sheets and through the API.
 */
package com.zalmenex.vastufy.fragments

import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.ONE_MISPLACED
import com.zalmenex.vastufy.activities.RemediesListActivity
import com.zalmenex.vastufy.activities.openList
import com.zalmenex.vastufy.activities.signedInWithPlace
import com.zalmenex.vastufy.activities.section
import com.zalmenex.vastufy.retrofit.GetRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemediesDetailsTest {

    @Before
    fun setUp() = Backend.start()

    /**
     * Polls for the newest fragment of the given type that was absent before the tap, has a view
     * and passes ready. Excluding the earlier fragments stops a sheet from a previous tap from
     * being returned.
     */
    private fun <T : DialogFragment> RemediesListActivity.sheet(type: Class<T>, before: Set<Any>, ready: (View) -> Boolean): T {
        var found: T? = null
        Backend.waitUntil {
            found = supportFragmentManager.fragments.filterIsInstance(type).lastOrNull { it !in before && it.view != null && ready(it.requireView()) }
            found != null
        }
        return found!!
    }

    /** Taps the first row of a section, as the user does, and returns the sheet it opens once loaded. */
    private fun <T : DialogFragment> RemediesListActivity.tap(title: String, type: Class<T>): T {
        // The list container is measured and laid out at 1080 by 5000 so its rows have bounds
        // before they are clicked.
        findViewById<ViewGroup>(R.id.llRemediesLayer).apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        // The fragments present before the click are remembered so sheet can tell the new one
        // apart.
        val before = supportFragmentManager.fragments.toSet<Any>()
        section(title).getChildAt(0).findViewById<View>(R.id.rlRootLayer).performClick()
        // The sheet counts as ready only when llManinLayout is visible.
        return sheet(type, before) { it.findViewById<View>(R.id.llManinLayout).visibility == View.VISIBLE }
    }

    /** The completed sheet's view, read and then closed as the user does. */
    private fun RemediesListActivity.completed(): View =
        sheet(RemediesCompletedSheetFragment::class.java, emptySet()) { true }.let {
            // The view is kept before dismissing so its texts can still be read once the sheet has
            // closed.
            val view = it.requireView()
            it.dismiss()
            // completed passes an empty before-set, so the sheet must be removed here or the next
            // call would find it again.
            shadowOf(Looper.getMainLooper()).idle()
            view
        }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun markCompletedThenUndoChangeTheScoreOnTheServer() {
        val place = signedInWithPlace(ONE_MISPLACED)
        val list = openList(RemediesListActivity::class.java, Intent().putExtra("ProfileId", place))

        // Completing the top remedy raises the place's score to 87 in the completion sheet.
        list.tap("Top remedies", RemediesDetailsFragment::class.java).requireView().findViewById<View>(R.id.txtCompleted).performClick()
        val done = list.completed()
        assertEquals("87", done.text(R.id.txtOverAllScore))
        assertEquals("Well done!", done.text(R.id.txtTitle))
        assertEquals("Home", done.text(R.id.txtProfileName))
        Backend.waitUntil { list.findViewById<TextView>(R.id.txtScore).text.toString() == "87" }   // the list reloads on "UPDATE"
        assertEquals("87", GetRetrofit.api().remediesList(place).execute().body()!!.details.score)

        val details = list.tap("Top remedies", RemediesDetailsFragment::class.java).requireView()
        // A completed remedy hides Completed and offers Revert instead.
        assertEquals(View.GONE, details.findViewById<View>(R.id.txtCompleted).visibility)
        details.findViewById<View>(R.id.txtRevert).performClick()
        val undone = list.completed()
        assertEquals("Remedy undone", undone.text(R.id.txtTitle))
        // Undoing it brings the score back to 67.
        assertEquals("67", undone.text(R.id.txtOverAllScore))
        Backend.waitUntil { list.findViewById<TextView>(R.id.txtScore).text.toString() == "67" }
    }

    @Test
    fun aRemedyPastTheLimitOpensTheLimitSheetAndItsUndoShowsTheAlert() {
        val place = signedInWithPlace(ONE_MISPLACED)
        // Two bedroom remedies in N are completed on the server first, so the next one has no
        // points left to give.
        GetRetrofit.api().completeRemeids(place, "BEDROOM.N.COLOUR", "N").execute()
        GetRetrofit.api().completeRemeids(place, "BEDROOM.N.ELEMENT", "N").execute()
        val list = openList(RemediesListActivity::class.java, Intent().putExtra("ProfileId", place))

        // A remedy past that point opens the limit sheet in place of the details sheet.
        val limit = list.tap("More remedies", RemediesLimitSheetFragment::class.java).requireView()
        assertEquals("The remedies you completed already restore the full points of the bedroom in the North.", limit.text(R.id.txtDescripton))
        limit.findViewById<View>(R.id.txtCompleted).performClick()
        // Completing it still reports 100, and its row in More remedies is then drawn struck
        // through.
        assertEquals("100", list.completed().text(R.id.txtOverAllScore))
        Backend.waitUntil {
            val row = list.section("More remedies").getChildAt(0)
            row != null && row.findViewById<TextView>(R.id.txtDescripton).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0
        }

        // Reverting it shows an alert rather than the completion sheet, and the server's
        // completedFlag for it reads N afterwards.
        list.tap("More remedies", RemediesDetailsFragment::class.java).requireView().findViewById<View>(R.id.txtRevert).performClick()
        Backend.waitUntil { ShadowDialog.getShownDialogs().any { it is androidx.appcompat.app.AlertDialog } }
        val alert = ShadowDialog.getShownDialogs().last { it is androidx.appcompat.app.AlertDialog }
        assertTrue(alert.isShowing)
        assertEquals("This remedy added no points because the bedroom was already fully remedied.",
            alert.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("N", GetRetrofit.api().remediesDetails("N", "BEDROOM.N.SYMBOL", place).execute().body()!!.details.items.completedFlag)
    }

    @Test
    fun aRemedyCompletedElsewhereIsRefusedWithTheServersMessage() {
        val place = signedInWithPlace(ONE_MISPLACED)
        val list = openList(RemediesListActivity::class.java, Intent().putExtra("ProfileId", place))
        val details = list.tap("Top remedies", RemediesDetailsFragment::class.java)
        // The same remedy is completed through the API after the sheet has loaded, so the sheet
        // still offers Completed and the server refuses the tap.
        GetRetrofit.api().completeRemeids(place, "BEDROOM.N.COLOUR", "N").execute()

        details.requireView().findViewById<View>(R.id.txtCompleted).performClick()
        Backend.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The remedy is already completed.", ShadowToast.getTextOfLatestToast())
    }
}
