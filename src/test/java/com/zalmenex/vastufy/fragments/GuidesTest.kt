/*
 * Walks the compass guides. Opening CompassActivity with OPEN=TIPS shows the calibration sheet;
 * its Done leads to the zone guide, and the zone guide's play icon opens the user tips, with a
 * video player and a list of tips. The test adds a fourth page to the server's ZoneGuide content
 * and pages through with Next until the last page closes the guide. The added page is removed in a
 * finally block so later tests read the original content.
 */
package com.zalmenex.vastufy.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.serverContent
import com.zalmenex.vastufy.activities.signedInWithPlace
import com.zalmenex.vastufy.activities.CompassActivity
import com.zalmenex.vastufy.retrofit.GetRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuidesTest {

    @Before
    fun setUp() = Backend.start()

    /**
     * Waits for an attached fragment of type T that has a view, then returns the newest such view.
     * reified lets the is-T check run inside the lambda.
     */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): View {
        Backend.waitUntil { activity.supportFragmentManager.fragments.any { it is T && it.isAdded && it.view != null } }
        return activity.supportFragmentManager.fragments.last { it is T }.requireView()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun calibrationThenZonePagesWithUserTipsFromANewPlace() {
        val guide = serverContent().getAsJsonArray("ZoneGuide")
        guide.add(guide[2].asJsonObject.deepCopy().apply { addProperty("Title", "Check the score") })   // a fourth page, past the three images
        // The copy is removed even when an assertion fails, so later tests see the original three
        // pages.
        try { zonePages() } finally { guide.remove(3) }
    }

    private fun zonePages() {
        val id = signedInWithPlace()
        val compass = Robolectric.buildActivity(CompassActivity::class.java,
            Intent().putExtra("ProfileId", id).putExtra("OPEN", "TIPS")).setup().get()
        // Calibration is shown first. Its text loads from the server, so the title is awaited
        // before the description is read.
        val calibration = shown<CalibrationSheetFragment>(compass)
        Backend.waitUntil { text(calibration, R.id.txtTitle) == "Calibrate your compass" }
        assertEquals("Move the phone in a figure eight a few times until the reading settles.", text(calibration, R.id.txtDescripton))
        calibration.findViewById<View>(R.id.txtDone).performClick()

        val zone = shown<ZoneSheetFragment>(compass)
        // Next changes the page in place: the title changes while the fragment stays the same.
        Backend.waitUntil { text(zone, R.id.txtTitle) == "Stand in the centre of your home" }
        zone.findViewById<View>(R.id.txtNext).performClick()
        assertEquals("Turn until the arrow points North", text(zone, R.id.txtTitle))
        assertEquals("The nine zones are marked on the dial as you turn.", text(zone, R.id.txtDescripton))
        // The play icon opens the tips sheet on top; the zone sheet stays open and is paged on
        // below.
        zone.findViewById<View>(R.id.imgPlayIcon).performClick()

        val tips = shown<UserTipsFragment>(compass)
        Backend.waitUntil { text(tips, R.id.txtTitle) == "How to use the compass" }
        // The player gets the video URL exactly as the server sent it (scheme, host and path intact).
        val video = GetRetrofit.api().userTips().execute().body()!!.details.items.first { it.section == "VIDEOPATH" }.videoPath
        assertTrue(video.contains("://"))
        assertEquals(video,
            tips.findViewById<PlayerView>(R.id.playerView).player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        Backend.waitUntil { tips.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0) != null }
        // Three tips are listed, and the first bound row shows the first tip's text.
        assertEquals(3, tips.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("Open the compass in the centre of the place.", text(
            tips.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView, R.id.txtDescripton))

        // Two more Next taps reach the added fourth page.
        repeat(2) { zone.findViewById<View>(R.id.txtNext).performClick() }
        assertEquals("Check the score", text(zone, R.id.txtTitle))
        zone.findViewById<View>(R.id.txtNext).performClick()        // Next past the last page closes the guide
        Backend.waitUntil { compass.supportFragmentManager.fragments.none { it is ZoneSheetFragment } }
    }
}
