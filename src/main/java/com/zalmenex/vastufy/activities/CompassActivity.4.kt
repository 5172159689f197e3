package com.zalmenex.vastufy.activities

import android.content.Intent
import android.hardware.SensorEventListener
import android.view.View
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding

class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {

    private lateinit var binding: ActivityCompassBinding
    /**
     * One list per direction of the grid. Each entry is a map of string fields such as "Item",
     * "Position" and "ImagePath", and removal finds an entry by its "Item" value.
     */
    private var northWestList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var northList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var northEastList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var westList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var centerList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var eastList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var southWestList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var southList: ArrayList<HashMap<String, String>> = arrayListOf()
    private var southEastList: ArrayList<HashMap<String, String>> = arrayListOf()

    /**
     * Copies one stored entry into the given intent and returns that same intent, marked
     * "FROM_EXIST". A field missing from the map becomes a null extra.
     */
    fun pickImageDetilsIntent(intent: Intent, map: HashMap<String, String>): Intent {
        // The "Item" value travels under the extra name "Key", which is the name the update
        // methods read back to find the entry to remove.
        intent.putExtra("Key", map["Item"])
        intent.putExtra("Position", map["Position"])
        intent.putExtra("ImagePath", map["ImagePath"])
        intent.putExtra("ItemName", map["ItemName"])
        intent.putExtra("ItemFullName", map["ItemFullName"])
        intent.putExtra("ImagePath_WB", map["ImagePath_WB"])
        intent.putExtra("Action", "FROM_EXIST")
        return intent
    }

    // Removes the picked image from the direction list that owns the given view id.
    fun removeImage(i: Int, intent: Intent) {
        // All four cells of a direction share one list, so which cell the image came from does not
        // change what is removed. An id not listed here does nothing.
        when (i) {
            R.id.imgNWTopLeft -> updateNorthWest(intent)
            R.id.imgNWTopRight -> updateNorthWest(intent)
            R.id.imgNWBottomLeft -> updateNorthWest(intent)
            R.id.imgNWBottomRight -> {
                println(":// bottom right")
                updateNorthWest(intent)
            }

            R.id.imgNTopLeft -> updateNorth(intent)
            R.id.imgNTopRight -> updateNorth(intent)
            R.id.imgNBottomLeft -> updateNorth(intent)
            R.id.imgNBottomRight -> updateNorth(intent)

            R.id.imgNETopLeft -> updateNorthEast(intent)
            R.id.imgNETopRight -> updateNorthEast(intent)
            R.id.imgNEBottomLeft -> updateNorthEast(intent)
            R.id.imgNEBottomRight -> updateNorthEast(intent)

            R.id.imgWTopLeft -> updateWest(intent)
            R.id.imgWTopRight -> updateWest(intent)
            R.id.imgWBottomLeft -> updateWest(intent)
            R.id.imgWBottomRight -> updateWest(intent)

            R.id.imgCTopLeft -> updateCenter(intent)
            R.id.imgCTopRight -> updateCenter(intent)
            R.id.imgCBottomLeft -> updateCenter(intent)
            R.id.imgCBottomRight -> updateCenter(intent)

            R.id.imgETopLeft -> updateEast(intent)
            R.id.imgETopRight -> updateEast(intent)
            R.id.imgEBottomLeft -> updateEast(intent)
            R.id.imgEBottomRight -> updateEast(intent)

            R.id.imgSWTopLeft -> updateSouthWest(intent)
            R.id.imgSWTopRight -> updateSouthWest(intent)
            R.id.imgSWBottomLeft -> updateSouthWest(intent)
            R.id.imgSWBottomRight -> updateSouthWest(intent)

            R.id.imgSTopLeft -> updateSouth(intent)
            R.id.imgSTopRight -> updateSouth(intent)
            R.id.imgSBottomLeft -> updateSouth(intent)
            R.id.imgSBottomRight -> updateSouth(intent)

            R.id.imgSETopLeft -> updateSouthEast(intent)
            R.id.imgSETopRight -> updateSouthEast(intent)
            R.id.imgSEBottomLeft -> updateSouthEast(intent)
            R.id.imgSEBottomRight -> updateSouthEast(intent)
        }
    }

    /**
     * Follows the same steps as the other eight update methods, each bound to its own list, view
     * code and bubble text; a change here likely belongs in all nine.
     */
    fun updateNorthWest(intent: Intent) {
        println(":// update northwest " + northWestList.size)
        northWestList.size

        for (i in 0 until northWestList.size) {
            val map = northWestList[i]
            // Matching ignores case, and Kotlin treats two nulls as equal, so a map with no "Item"
            // matches an intent with no "Key" extra.
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// removed key " + map["Item"])
                // Removing shifts later entries down while the loop range was fixed before it
                // started, so the break keeps the next index from running past the end. It also
                // means only the first match is removed and any duplicates stay.
                northWestList.removeAt(i)
                break
            }
        }
        println(":// after removed item " + northWestList.size)
        // The views and the bubble count are refreshed even when no entry matched, so they always
        // reflect the list as it now stands.
        updateViews("NW", northWestList)
        countBubbles(binding.txtNWBubbles, northWestList)
    }

    fun updateNorth(intent: Intent) {
        northList.size
        for (i in 0 until northList.size) {
            val map = northList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                northList.removeAt(i)
                break
            }
        }
        updateViews("N", northList)
        countBubbles(binding.txtNBubbles, northList)
    }

    fun updateNorthEast(intent: Intent) {
        northEastList.size
        for (i in 0 until northEastList.size) {
            val map = northEastList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                northEastList.removeAt(i)
                break
            }
        }
        updateViews("NE", northEastList)
        countBubbles(binding.txtNEBubbles, northEastList)
    }

    fun updateWest(intent: Intent) {
        westList.size
        for (i in 0 until westList.size) {
            val map = westList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                westList.removeAt(i)
                break
            }
        }
        updateViews("W", westList)
        countBubbles(binding.txtWBubbles, westList)
    }

    fun updateCenter(intent: Intent) {
        centerList.size
        for (i in 0 until centerList.size) {
            val map = centerList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                centerList.removeAt(i)
                break
            }
        }
        updateViews("C", centerList)
        countBubbles(binding.txtCBubbles, centerList)
    }

    fun updateEast(intent: Intent) {
        eastList.size
        for (i in 0 until eastList.size) {
            val map = eastList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                eastList.removeAt(i)
                break
            }
        }
        updateViews("E", eastList)
        countBubbles(binding.txtEBubbles, eastList)
    }

    fun updateSouthWest(intent: Intent) {
        southWestList.size
        for (i in 0 until southWestList.size) {
            val map = southWestList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                southWestList.removeAt(i)
                break
            }
        }
        updateViews("SW", southWestList)
        countBubbles(binding.txtSWBubbles, southWestList)
    }

    fun updateSouth(intent: Intent) {
        southList.size
        for (i in 0 until southList.size) {
            val map = southList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                southList.removeAt(i)
                break
            }
        }
        updateViews("S", southList)
        countBubbles(binding.txtSBubbles, southList)
    }

    fun updateSouthEast(intent: Intent) {
        southEastList.size
        for (i in 0 until southEastList.size) {
            val map = southEastList[i]
            if (map["Item"].equals(intent.getStringExtra("Key"), true)) {
                println(":// item removed " + map["Item"])
                southEastList.removeAt(i)
                break
            }
        }
        updateViews("SE", southEastList)
        countBubbles(binding.txtSEBubbles, southEastList)
    }

}
