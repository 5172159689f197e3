/*
 * Checks the list of direction significances and the details sheet each row opens, for a premium
 * user, a guest and a free user. openList builds the activity, waits for the adapter and lays the
 * rows out. The tap extension clicks a row, idles the main looper so the sheet commits, and waits
 * until the server's sections fill llContainer. The guest test keeps one open sheet across a
 * sign-in, so the sheet's buttons must read the account state when clicked, not when the sheet
 * opened.
 */
package com.zalmenex.vastufy.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.fragments.LandingSheetFragment
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.fragments.SignificanceDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignificanceTest {

    @Before
    fun setUp() = Backend.start()

    private fun openList(): SignificanceListActivity {
        val list = Robolectric.buildActivity(SignificanceListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        Backend.waitUntil { rows.adapter != null }
        // The tall 5000-pixel layout lets more rows become children, since only rows inside the
        // laid-out area get views.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        return list
    }

    /** Taps a direction of the list and returns the details sheet's view once the server's sections are in. */
    private fun SignificanceListActivity.tap(row: Int): View {
        findViewById<RecyclerView>(R.id.recyclerView).getChildAt(row).findViewById<View>(R.id.llRootLayer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet<SignificanceDetailsFragment>()!!.requireView()
        Backend.waitUntil { view.findViewById<ViewGroup>(R.id.llContainer).childCount > 0 }
        return view
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listOpensADirectionsDetailsWhosePremiumReaderReadsMore() {
        signedInWithPlace(ONE_MISPLACED)
        buyPremium()
        val list = openList()
        assertEquals("Significance of directions", list.findViewById<TextView>(R.id.txtTitle).text.toString())
        // Ten rows are expected, and the last one opens AboutActivity rather than a sheet.
        assertEquals(10, list.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        val details = list.tap(0)
        assertEquals("North", details.text(R.id.txtDirName))
        assertEquals("The zone of chances and money", details.text(R.id.txtDirPlace))
        assertEquals("Mercury", details.text(R.id.txtPlanet))
        // A premium reader gets no Buy now button.
        assertEquals(View.GONE, details.findViewById<View>(R.id.txtBuyNow).visibility)
        assertEquals("North brings new chances and a steady flow of income.", details.text(R.id.txtSignificanceDes))
        // Read more swaps in the full text and then hides itself.
        details.findViewById<View>(R.id.txtReadMore).performClick()
        assertEquals(View.GONE, details.findViewById<View>(R.id.txtReadMore).visibility)
        assertEquals(true, details.text(R.id.txtSignificanceDes).startsWith("North is ruled by water and by Mercury."))

        // After scrolling, a child's index need not match its adapter position, so row 9 is found
        // through findViewHolderForAdapterPosition once the list is laid out again.
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView).apply { scrollToPosition(9); measure(0, 0); layout(0, 0, 1080, 5000) }
        rows.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<View>(R.id.llRootLayer).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun readMoreAndBuyNowOpenTheLandingSheetForAGuestAndThePurchaseSheetWithoutPremium() {
        val list = openList()
        val details = list.tap(0)
        // A guest sees Buy now, and Read more opens the landing sheet instead of expanding.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.txtBuyNow).visibility)
        details.findViewById<View>(R.id.txtReadMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(list.sheet<LandingSheetFragment>())

        signedInWithPlace(ONE_MISPLACED)                                // signed in, no pack
        details.findViewById<View>(R.id.txtBuyNow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(list.sheet<PurchaseFragment>())
        // Without a pack, the description stays the short text.
        assertEquals("North brings new chances and a steady flow of income.", details.text(R.id.txtSignificanceDes))
    }
}
