/*
 * Checks the score screen under Robolectric: the score, the rating image, the per-direction
 * insights, the significance sheet opened from a link in an insight, and where the boost button
 * leads for each account state. The open helper builds ScoreActivity with a ProfileId extra and
 * waits for the score view, since the content arrives from the backend after setup. Order matters
 * within each test. Premium is bought only after the insights checks, and the guest case reuses
 * the free user's activity after clearing the token.
 */
package com.zalmenex.vastufy.activities

import android.content.Intent
import android.text.Spannable
import android.text.style.ClickableSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.fragments.LandingSheetFragment
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.fragments.SignificanceDetailsFragment
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScoreTest {

    @Before
    fun setUp() = Backend.start()

    private fun open(placeId: String): ScoreActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScoreActivity::class.java).putExtra("ProfileId", placeId)
        val activity = Robolectric.buildActivity(ScoreActivity::class.java, intent).setup().get()
        // findViewById returns null until the layout holding the score is in place, so a non-null
        // view means the data has loaded.
        Backend.waitUntil { activity.findViewById<TextView?>(R.id.txtOverAllScore) != null }
        return activity
    }

    @Test
    fun showsScoreAndInsightsThenMoreInfoAndBoostForPremium() {
        val placeId = signedInWithPlace(ONE_MISPLACED)
        val score = open(placeId)

        assertEquals("67", score.findViewById<TextView>(R.id.txtOverAllScore).text.toString())
        assertEquals("Home", score.findViewById<TextView>(R.id.txtProfileName).text.toString())
        // createdFromResId tells which drawable resource was set, here the rating image expected
        // for a score of 67.
        assertEquals(R.drawable.vgood_active, shadowOf(score.findViewById<ImageView>(R.id.imgScore).drawable).createdFromResId)
        assertTrue(score.findViewById<TextView>(R.id.txtUpdatedDate).text.startsWith("Updated on"))
        val insights = score.findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView is measured and laid out so that getChildAt(0) has a row to return.
        insights.measure(0, 0); insights.layout(0, 0, 1000, 3000)
        assertEquals(3, insights.adapter!!.itemCount)
        // A row holder reused for another direction shows only that row's score.
        @Suppress("UNCHECKED_CAST") val adapter = insights.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binding row 0 and then row 1 into one holder works like recycling. Only one of the six
        // score slots may keep text, so slots filled for the first direction have to be emptied by
        // the second bind.
        val reused = adapter.createViewHolder(insights, 0).also { adapter.bindViewHolder(it, 0); adapter.bindViewHolder(it, 1) }.itemView
        assertEquals(1, listOf(R.id.txtLeftTop, R.id.txtLeftCenter, R.id.txtLeftBottom, R.id.txtRightTop, R.id.txtRightCenter, R.id.txtRightBottom)
            .count { reused.findViewById<TextView>(it).text.isNotEmpty() })

        val row = insights.getChildAt(0).findViewById<TextView>(R.id.txtDirDes)
        (row.text as Spannable).getSpans(0, row.text.length, ClickableSpan::class.java)[0].onClick(row)
        // Idling the looper commits the sheet's fragment transaction before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The first row is North, so the sheet opens with key "N".
        assertEquals("N", score.sheet<SignificanceDetailsFragment>()!!.arguments!!.getString("Key"))

        buyPremium()
        score.findViewById<TextView>(R.id.txtBoostScore).performClick()
        val next = shadowOf(score).nextStartedActivity
        assertEquals(RemediesListActivity::class.java.name, next.component!!.className)
        assertEquals(placeId, next.getStringExtra("ProfileId"))
    }

    @Test
    fun boostOpensThePurchaseSheetWithoutPremiumAndTheLandingSheetForAGuest() {
        val score = open(signedInWithPlace(ONE_MISPLACED))
        val boost = score.findViewById<TextView>(R.id.txtBoostScore)
        assertEquals(score.getString(R.string.str_remedies), boost.text.toString())
        boost.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(score.sheet<PurchaseFragment>())

        // An empty token turns the same activity into a guest's, so the next tap opens the landing
        // sheet.
        prefs.userToken = ""
        boost.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(score.sheet<LandingSheetFragment>())
        // Neither tap started an activity; each one only opened a sheet.
        assertNull(shadowOf(score).nextStartedActivity)
    }
}
