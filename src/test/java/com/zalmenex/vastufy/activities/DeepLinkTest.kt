package com.zalmenex.vastufy.activities

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Before
    fun setUp() = freshApp()

    /** The screen the manifest resolves the link to, opened with that VIEW intent. */
    private fun open(link: String): FragmentActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Resolution goes through the manifest; `!!` fails the test when no activity accepts the
        // link.
        val info = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST") val type = Class.forName(info.name) as Class<FragmentActivity>
        // `setClassName` pins the resolved activity but keeps the link's data, which the screen
        // parses.
        return Robolectric.buildActivity(type, intent.setClassName(info.packageName, info.name)).setup().get()
    }

    private fun name(a: FragmentActivity) = a.javaClass.simpleName

    @Test
    fun linksResolveToTheirScreensWhichGoHomeOnBack() {
        signIn()
        val screens = listOf("places", "score", "remediesplaces", "remedies", "ourapps", "significancedirections?key=N&name=North")
            .map { open("vastufy://$it") }
        assertEquals(listOf("ProfileActivity", "ScoreActivity", "RemediesProfileListActivity", "RemediesListActivity",
            "OurAppsListActivity", "SignificanceListActivity"), screens.map(::name))
        // The first `opened` drains what the screen did on start; after back, the second `opened`
        // must report the home screen started.
        assertEquals(List(6) { "DashboardActivity" }, screens.map { opened(it); it.onBackPressed(); opened(it) })
        // The myplaces link resolves to the home screen itself, not to a screen of its own.
        assertEquals("DashboardActivity", name(open("vastufy://myplaces")))
    }

    @Test
    fun homeLinksAndTheSignInGates() {
        // No activity was started here, so `opened` reports the sheet shown.
        assertEquals("UserTipsFragment", opened(open("vastufy://usertips?type=TIPS")))
        assertEquals("ProfileCreateSheetFragment", opened(open("vastufy://myplaces")))
        // For a guest these links send the user home instead of opening their screens.
        assertEquals("DashboardActivity", opened(open("vastufy://significancedirections?key=N&name=North")))
        assertEquals("DashboardActivity", opened(open("vastufy://places")))

        signIn()
        assertEquals("ProfileActivity", opened(open("vastufy://myplaces")))
        assertEquals("SignificanceDetailsFragment", opened(open("vastufy://significancedirections?key=N&name=North")))
        // Signed in, the places link opens the screen itself, so nothing further is started or
        // shown.
        assertEquals(null, opened(open("vastufy://places")))
    }
}
