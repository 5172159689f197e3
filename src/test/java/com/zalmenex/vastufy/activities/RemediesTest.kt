/*
 * Drives the remedies screens under Robolectric against the backend that setUp starts before each
 * test. Each test signs a user in with a place scored from ONE_MISPLACED, builds an activity,
 * waits for its lists to fill, and checks the shown texts and the Intent that a tap starts. A tap
 * only records the Intent, so the test reads it back from the shadow and passes it to openList to
 * build the next screen. The category test therefore depends on the exact extras that the first
 * screen put in.
 */
package com.zalmenex.vastufy.activities

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.retrofit.GetRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemediesTest {

    /**
     * The backend has to be running before any test signs in or opens a screen, so it is started
     * before each one.
     */
    @Before
    fun setUp() = Backend.start()

    @Test
    fun listShowsScoreCategoriesAndSectionsThenACategorysList() {
        // place is the profile id that RemediesListActivity reads from its ProfileId extra.
        val place = signedInWithPlace(ONE_MISPLACED)
        val list = openList(RemediesListActivity::class.java, Intent().putExtra("ProfileId", place))

        assertEquals("67", list.findViewById<TextView>(R.id.txtScore).text.toString())
        assertEquals("Home", list.findViewById<TextView>(R.id.txtName).text.toString())
        // For ONE_MISPLACED the test expects three categories, a header score of 67, and one
        // remedy in each of the three priority sections, the top one being +6 for North.
        assertEquals(3, list.section("Remedies by category").adapter!!.itemCount)
        for (title in listOf("Top remedies", "Medium remedies", "More remedies"))
            assertEquals(title, 1, list.section(title).adapter!!.itemCount)
        val top = list.section("Top remedies").getChildAt(0)
        assertEquals("+6", top.findViewById<TextView>(R.id.txtScore).text.toString())
        assertEquals("North", top.findViewById<TextView>(R.id.txtDirection).text.toString())

        // The click goes to the first category row's llRootLayer, and the started Intent is read
        // back from the shadow rather than launched.
        list.section("Remedies by category").getChildAt(0).findViewById<LinearLayout>(R.id.llRootLayer).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(CategoryRemediesListActivity::class.java.name, next.component!!.className)
        assertEquals("COLOURS", next.getStringExtra("Category"))
        // The category screen is built from that same Intent, so its COLOURS extra decides both
        // the "Colours" title and the single top remedy.
        val category = openList(CategoryRemediesListActivity::class.java, next)
        assertEquals("Colours", category.findViewById<TextView>(R.id.txtCategoryName).text.toString())
        assertEquals(1, category.section("Top remedies").adapter!!.itemCount)
        assertEquals(1, category.findViewById<LinearLayout>(R.id.llRemediesLayer).childCount)
    }

    @Test
    fun placesListOpensRemediesOfAScoredPlaceAndTheCompassOfAnEmptyOne() {
        val scored = signedInWithPlace(ONE_MISPLACED)
        // A pack is bought because, in this test, adding a second place needs one.
        buyPremium()                                                    // a pack allows a second place
        // The second place is created through the API and never scored, which is why its row leads
        // to the compass instead of to remedies.
        val empty = GetRetrofit.api().insertProfiles("Office").execute().body()!!.details.profileId
        val list = Robolectric.buildActivity(RemediesProfileListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter is set only after the places arrive from the backend, so no row can be read
        // before this wait.
        Backend.waitUntil { rows.adapter != null }
        tap(list.findViewById(R.id.txtPremiumDes))
        assertEquals("PurchaseFragment", opened(list))
        // A RecyclerView has no child views until it is measured and laid out, and without this
        // getChildAt(0) would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 3000)

        // "(2/2)" pairs the two places with a limit of two.
        assertEquals("(2/2)", list.findViewById<TextView>(R.id.tvProfileCount).text.toString())
        assertEquals("67", rows.getChildAt(0).findViewById<TextView>(R.id.txtScore).text.toString())
        rows.getChildAt(0).findViewById<LinearLayout>(R.id.llRootLayer).performClick()
        shadowOf(list).nextStartedActivity.let {
            assertEquals(RemediesListActivity::class.java.name, it.component!!.className)
            assertEquals(scored, it.getStringExtra("ProfileId"))
        }
        rows.getChildAt(1).findViewById<LinearLayout>(R.id.llRootLayer).performClick()
        shadowOf(list).nextStartedActivity.let {
            assertEquals(CompassActivity::class.java.name, it.component!!.className)
            assertEquals(empty, it.getStringExtra("ProfileId"))
        }
    }

    /**
     * The user is signed in, but the id "999999" is not one of their places, so the lookup fails
     * and the screen sends the user to the dashboard.
     */
    @Test
    fun aPlaceTheServerDoesNotKnowSendsTheListHome() {
        signedInWithPlace(ONE_MISPLACED)
        val list = Robolectric.buildActivity(RemediesListActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RemediesListActivity::class.java).putExtra("ProfileId", "999999")).setup().get()
        Backend.waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        // No remedy rows were added before the screen left.
        assertTrue(list.findViewById<ViewGroup>(R.id.llRemediesLayer).childCount == 0)
        // This runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
