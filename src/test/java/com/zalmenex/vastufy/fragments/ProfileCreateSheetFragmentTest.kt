/*
 * Tests the sheet that creates and renames a place, shown over ProfileActivity (the place list)
 * and over CompassActivity. The first test creates a place with the list's add button and follows
 * the compass intent this starts. It then renames the place from the compass's edit icon and
 * checks the server. The second test opens the sheet directly in INSERT mode for a user already at
 * the limit of places. sheet waits until the fragment has a view and returns it.
 */
package com.zalmenex.vastufy.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.signIn
import com.zalmenex.vastufy.activities.signedInWithPlace
import com.zalmenex.vastufy.activities.CompassActivity
import com.zalmenex.vastufy.activities.ProfileActivity
import com.zalmenex.vastufy.retrofit.GetRetrofit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileCreateSheetFragmentTest {

    @Before
    fun setUp() = Backend.start()

    private fun sheet(activity: androidx.fragment.app.FragmentActivity): View {
        Backend.waitUntil { activity.supportFragmentManager.fragments.any { it is ProfileCreateSheetFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is ProfileCreateSheetFragment }.requireView()
    }

    @Test
    fun createFromMyPlacesThenRenameFromCompass() {
        // The user starts with no places; the list's RecyclerView is awaited before its add button
        // is used.
        signIn()
        val places = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        Backend.waitUntil { places.findViewById<View>(R.id.recyclerView) != null }
        places.findViewById<View>(R.id.fab).performClick()
        var view = sheet(places)
        view.findViewById<EditText>(R.id.edtName).setText("Cottage")
        view.findViewById<View>(R.id.txtSave).performClick()
        // Saving a new place starts the compass for it. The intent is awaited because the save
        // goes through the server first.
        Backend.waitUntil { shadowOf(places).peekNextStartedActivity() != null }
        val open = shadowOf(places).nextStartedActivity
        // The new place's id is read from the server's list to match it against the intent.
        val id = GetRetrofit.api().profilesList().execute().body()!!.details.items.single { it.profileName == "Cottage" }.profileId
        assertEquals(id, open.getStringExtra("ProfileId"))
        // OPEN=TIPS makes the compass open with its guides.
        assertEquals("TIPS", open.getStringExtra("OPEN"))

        val compass = Robolectric.buildActivity(CompassActivity::class.java, open).setup().get()
        Backend.waitUntil { compass.findViewById<TextView>(R.id.txtHome).text.toString() == "Cottage" }
        // Edit opens the same sheet, filled with the current name.
        compass.findViewById<View>(R.id.imgEdit).performClick()
        view = sheet(compass)
        assertEquals("Cottage", view.findViewById<EditText>(R.id.edtName).text.toString())
        view.findViewById<EditText>(R.id.edtName).setText("Villa")
        view.findViewById<View>(R.id.txtSave).performClick()
        // The rename shows in the compass header and on the server, where the single place now
        // carries the new name.
        Backend.waitUntil { compass.findViewById<TextView>(R.id.txtHome).text.toString() == "Villa" }
        assertEquals("Villa", GetRetrofit.api().profilesList().execute().body()!!.details.items.single().profileName)
    }

    @Test
    fun blankNameCannotBeSavedAndServerLimitIsShown() {
        // One place already exists, which reaches the limit of one.
        signedInWithPlace()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The sheet is shown directly in INSERT mode.
        ProfileCreateSheetFragment().apply { arguments = Bundle().apply { putString("ACTION", "INSERT") } }
            .show(activity.supportFragmentManager, null)
        val view = sheet(activity)
        // Save stays unclickable while the name is empty or only spaces.
        assertFalse(view.findViewById<View>(R.id.txtSave).isClickable)
        view.findViewById<EditText>(R.id.edtName).setText("   ")
        assertFalse(view.findViewById<View>(R.id.txtSave).isClickable)
        view.findViewById<EditText>(R.id.edtName).setText("Office")
        view.findViewById<View>(R.id.txtSave).performClick()
        // The server refuses the second place: its message appears as a toast and the count stays
        // at 1.
        Backend.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You have reached your limit of 1 place(s). Buy a pack to add more.", ShadowToast.getTextOfLatestToast())
        assertEquals("1", GetRetrofit.api().profilesList().execute().body()!!.details.profileCount)
    }
}
