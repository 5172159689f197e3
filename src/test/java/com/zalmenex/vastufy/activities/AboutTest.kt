/*
 * Checks two screens reached by tapping through the app. About, opened from settings, lists the
 * titles the backend serves. Our apps, opened from the home grid, shows the backend's first app
 * and opens its download link.
 */
package com.zalmenex.vastufy.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Before
    fun setUp() = freshApp()

    @Test
    fun aboutShowsTheServersList() {
        val settings = settings()
        settings.findViewById<View>(R.id.llAbout).performClick()
        val about = next(settings, AboutActivity::class.java)
        val list = about.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the adapter to be set, which marks the backend's answer as bound, before
        // reading any rows.
        Backend.waitUntil { list.adapter != null }
        assertEquals("About Vastu", about.findViewById<TextView>(R.id.txtPageTitle).text.toString())
        assertEquals(listOf("What is Vastu?", "How the score works"),
            (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.txtTitle).text.toString() })
    }

    @Test
    fun ourAppsListsTheServersAppsAndDownloadOpensTheLink() {
        val home = home()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until grid.adapter!!.itemCount).map { grid.row(it) }.first { texts(it).contains("Our apps") }.performClick()
        val apps = next(home, OurAppsListActivity::class.java)
        val list = apps.findViewById<RecyclerView>(R.id.recyclerView)
        Backend.waitUntil { list.adapter != null }
        val first = list.row(0)
        assertEquals(listOf("Daily Panchang", "Good and bad times of the day."),
            listOf(R.id.txtAppName, R.id.txtAppDes).map { first.findViewById<TextView>(it).text.toString() })
        first.findViewById<View>(R.id.txtDownload).performClick()
        val link = shadowOf(apps).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, link.action)
        // Only the path is checked, so the link may carry whatever host the backend was started
        // on.
        assertEquals("/pages/apps", link.data!!.path)
    }
}
