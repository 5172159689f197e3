/*
 * Checks the home screen a user sees once onboarding is done: the settings the server sends, the
 * greeting, the tiles and where each tile leads. The tile routes change with sign-in, with having
 * a place, and with that place having placements. `tapTiles` binds every tile through the grid's
 * adapter, so tiles off screen are tapped too, and `opened` clears each result before the next
 * tap.
 */
package com.zalmenex.vastufy.activities

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * Marks onboarding and the notification screen as seen, so the home screen opens straight to
     * its tiles.
     */
    @Before
    fun setUp() = freshApp()

    /** Binds each tile of the home grid through its adapter and taps it; what each tap opened, with its title. */
    private fun tapTiles(home: DashboardActivity): List<String?> {
        val grid = home.findViewById<LinearLayout>(R.id.llContainer).findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until grid.adapter!!.itemCount).map { i ->
            val tile = grid.row(i)
            tile.performClick()
            // The tile's first text is its title; each entry pairs it with what the tap opened, as
            // in "Directions -> SignificanceListActivity".
            texts(tile)[0] + " -> " + opened(home)
        }
    }

    @Test
    fun guestHomeStoresSettingsShowsGreetingTilesAdsAndRoutesToSignIn() {
        val home = home()
        // Both values come from the server's settings, stored while the home screen loaded.
        assertEquals("support@vastufy.test", prefs.reportEmail)
        assertEquals("Go premium", prefs.settingsPremiumTitle)
        val shown = texts(home.findViewById(R.id.llContainer))
        assertTrue(shown.toString(), shown.any { it.startsWith("Good ") })
        assertTrue(shown.toString(), shown.containsAll(listOf("Get more places", "Daily Panchang", "Our calendar app for good times of the day")))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llLoginLayer).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.llUserLogedInLayer).visibility)

        // A real touch, so the login text must be on screen; a guest is offered the login sheet.
        tap(home.findViewById(R.id.txtLogin))
        assertEquals("LoginSheetFragment", opened(home))
        assertEquals(listOf("Check score -> LandingSheetFragment", "Remedies -> LandingSheetFragment", "My places -> LandingSheetFragment",
            "Directions -> SignificanceListActivity", "Zone guide -> ZoneSheetFragment", "Our apps -> OurAppsListActivity",
            "Settings -> SettingsActivity"), tapTiles(home))
    }

    @Test
    fun tilesFollowThePlaceAndPlacementGatesOfASignedInUser() {
        signIn("Ravi")
        // Reassigned because the home screen reads the server only as it starts; each change of
        // server data needs a new instance.
        var home = home()
        assertTrue(texts(home.findViewById(R.id.llContainer)).any { it.endsWith(", Ravi") })
        assertEquals(false, home.findViewById<View>(R.id.txtLogin).isShown)
        tap(home.findViewById(R.id.txtPremiumDes))
        assertEquals("PurchaseFragment", opened(home))
        assertEquals(listOf("Check score -> ProfileCreateSheetFragment", "Remedies -> ProfileCreateSheetFragment",
            "My places -> ProfileCreateSheetFragment"), tapTiles(home).take(3))

        // The place is added through the API directly, so the screen built above no longer
        // reflects it.
        val place = GetRetrofit.api().insertProfiles("Home").execute().body()!!.details.profileId
        home = home()
        assertEquals("Go premium", home.findViewById<TextView>(R.id.txtPremium).text.toString())
        assertEquals(listOf("Check score -> CompassActivity TIPS", "Remedies -> CompassActivity TIPS", "My places -> CompassActivity TIPS"),
            tapTiles(home).take(3))

        val placements = """[{"Item":"KITCHEN","Position":"SE"},{"Item":"POOJA","Position":"NE"},{"Item":"BEDROOM","Position":"S"}]"""
        // With placements stored, the three gated tiles lead to other screens, as the next
        // assertion shows.
        GetRetrofit.api().storeScore(placements, place, "N").execute()
        home = home()
        assertEquals(listOf("Check score -> ProfileActivity CHECK_SCORE", "Remedies -> PurchaseFragment", "My places -> ProfileActivity"),
            tapTiles(home).take(3))
    }

    @Test
    fun aTileWithNoImageStillShows() {
        // Edits the content the backend answers from, which every later test shares.
        val tile = serverContent().getAsJsonObject("Settings").getAsJsonArray("Tiles")[0].asJsonObject
        val image = tile.remove("ImagePath")
        try {
            assertEquals("Check score -> LandingSheetFragment", tapTiles(home())[0])
        } finally {
            // Restored in `finally` so that a failing assertion still leaves the content as it
            // was.
            tile.add("ImagePath", image)
        }
    }
}
