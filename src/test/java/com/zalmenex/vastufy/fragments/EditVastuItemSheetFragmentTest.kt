/*
 * Exercises the sheet that edits the items placed in one compass direction, opened from
 * CompassActivity's North bubble for a place built with the THREE placements. northSheet launches
 * the compass and waits for its North list and grid to load. It then taps the bubble twice and
 * returns the compass together with the sheet's root view. The tests change rows in the sheet's
 * list (recyclerView) and in its searchable item grid (recyclerHorizontal), then check what
 * CompassActivity keeps after Save or after Cancel.
 */
package com.zalmenex.vastufy.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.THREE
import com.zalmenex.vastufy.activities.signedInWithPlace
import com.zalmenex.vastufy.activities.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditVastuItemSheetFragmentTest {

    /**
     * Each test starts Backend before building any activity that loads data from it.
     */
    @Before
    fun setUp() = Backend.start()

    /** The compass for a place with three placements, and the edit sheet its North bubble opens. */
    private fun northSheet(): Pair<CompassActivity, View> {
        val compass = Robolectric.buildActivity(CompassActivity::class.java,
            Intent().putExtra("ProfileId", signedInWithPlace(THREE))).setup().get()
        // The bubble is tapped only once the North list holds its single item and the grid has an
        // adapter.
        Backend.waitUntil { compass.northList.size == 1 && compass.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        compass.findViewById<View>(R.id.txtNBubbles).performClick()       // the first tap shows the edits left
        compass.findViewById<View>(R.id.txtNBubbles).performClick()
        // The sheet is shown asynchronously and counts only once its view exists.
        Backend.waitUntil { compass.supportFragmentManager.fragments.any { it is EditVastuItemSheetFragment && it.view != null } }
        return compass to compass.supportFragmentManager.fragments.first { it is EditVastuItemSheetFragment }.requireView()
    }

    private fun rows(sheet: View, id: Int) = sheet.findViewById<RecyclerView>(id)

    @Test
    fun removeARowAddFromTheSearchedGridAndSaveIntoTheCompass() {
        val (compass, sheet) = northSheet()
        assertEquals("North", sheet.findViewById<TextView>(R.id.imgTitle).text.toString())
        Backend.waitUntil { rows(sheet, R.id.recyclerView).findViewHolderForAdapterPosition(0) != null }
        val row = rows(sheet, R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Main entrance", row.findViewById<TextView>(R.id.txtItemName).text.toString())
        row.findViewById<View>(R.id.imgDeleteIcon).apply { performClick(); performClick() }   // a quick second tap as the last row leaves

        // Typing "kit" narrows the grid to a single item. The filter applies later, so the count
        // is awaited first and then the row binding.
        sheet.findViewById<EditText>(R.id.edtSearch).setText("kit")
        Backend.waitUntil { rows(sheet, R.id.recyclerHorizontal).adapter!!.itemCount == 1 }
        Backend.waitUntil { rows(sheet, R.id.recyclerHorizontal).findViewHolderForAdapterPosition(0) != null }
        rows(sheet, R.id.recyclerHorizontal).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llRootlayer).performClick()
        // Picking a grid item adds it to the sheet, and the count label shows one room added.
        assertEquals("Rooms added (1)", sheet.findViewById<TextView>(R.id.txtRoomsCount).text.toString())

        // Save writes the edits back to the compass: the removed main entrance is gone, and
        // KITCHEN sits in N with its icon tag on the North top-left image.
        sheet.findViewById<View>(R.id.txtSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("KITCHEN" to "N"), compass.northList.map { it["Item"] to it["Position"] })
        assertEquals("KITCHEN", compass.findViewById<ImageView>(R.id.imgNTopLeft).tag)
    }

    @Test
    fun cancelKeepsTheDirectionAndABlankSearchShowsEveryItem() {
        val (compass, sheet) = northSheet()
        val grid = rows(sheet, R.id.recyclerHorizontal)
        // The unfiltered grid size is kept to compare with the blank search below.
        val all = grid.adapter!!.itemCount
        sheet.findViewById<EditText>(R.id.edtSearch).setText("zzz")
        Backend.waitUntil { grid.adapter!!.itemCount == 0 }
        // A single space counts as an empty search and restores every item.
        sheet.findViewById<EditText>(R.id.edtSearch).setText(" ")
        Backend.waitUntil { grid.adapter!!.itemCount == all }
        // Cancel leaves the North list as it was loaded and empties the static
        // CompassActivity.selectList.
        sheet.findViewById<View>(R.id.txtCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("MAIN_DOOR"), compass.northList.map { it["Item"] })
        assertEquals(0, CompassActivity.selectList.size)
    }
}
