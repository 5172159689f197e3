package com.zalmenex.vastufy.activities

import android.hardware.SensorEventListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.fragments.EditVastuItemSheetFragment
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.visible
import timber.log.Timber

class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {


 /**
  * Held in the companion, so the selection is shared by every instance of this activity rather
  * than kept per screen.
  */
 companion object {
  private var selectDirections: String = ""
  private var selectList = arrayListOf<HashMap<String, String>>()
 }

 fun showEditOptons(
  title: String,
  directions: String,
  txtBubble: TextView,
  itemList: ArrayList<HashMap<String, String>>
 ) {
  selectDirections = directions
  // Clearing before copying makes the list hold exactly the passed items. Only the list is copied;
  // the maps inside are the caller's own objects.
  selectList.clear()
  selectList.addAll(itemList)

  val fragment = EditVastuItemSheetFragment()
  fragment.show(supportFragmentManager, fragment.tag)
 }

 /**
  * Each direction group has four image slots. Every slot in the group is cleared first, so slots
  * past the end of itemList end up empty. For example, two items fill slots 0 and 1 and blank
  * slots 2 and 3. Items past index 3 are never shown. An unmatched direction changes nothing.
  */
 private fun updateViews(dirctionType: String = "", itemList: ArrayList<HashMap<String, String>>) {
  try {
   println(":// updateViews $dirctionType")
   println(":// updateViews ${itemList.size}")
   // The direction codes are matched exactly, including case.
   if (dirctionType.equals("NW")) {
    nWimglist.forEach {
     // Tag and content description are reset too, so an emptied slot keeps no item or position
     // from the previous fill.
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     println(":// image path ${itemList.get(i)["ImagePath"]}")
     when (i) {
      0 -> {
       updateNewImages(nWimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(nWimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(nWimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(nWimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("N")) {
    nimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(nimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(nimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(nimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(nimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("NE")) {
    nEimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(nEimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(nEimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(nEimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(nEimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("W")) {
    wimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(wimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(wimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(wimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(wimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("C")) {
    cimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(cimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(cimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(cimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(cimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("E")) {
    eimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(eimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(eimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(eimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(eimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("SW")) {
    sWimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(sWimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(sWimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(sWimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(sWimglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("S")) {
    simglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(simglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(simglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(simglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(simglist.get(3), itemList.get(3))
      }
     }
    }
   } else if (dirctionType.equals("SE")) {
    sEimglist.forEach {
     it.tag = ""
     it.contentDescription = ""
     it.background = null
     it.setImageDrawable(null)
    }
    for (i in 0 until itemList.size) {
     when (i) {
      0 -> {
       updateNewImages(sEimglist.get(0), itemList.get(0))
      }
      1 -> {
       updateNewImages(sEimglist.get(1), itemList.get(1))
      }
      2 -> {
       updateNewImages(sEimglist.get(2), itemList.get(2))
      }
      3 -> {
       updateNewImages(sEimglist.get(3), itemList.get(3))
      }
     }
    }
   }
  } catch (e: Exception) {
   // Any exception ends the update here, and slots already filled stay as they are.
   e.printStackTrace()
  }
 }

 /**
  * The tag is set from "Item" and the content description from "Position". A missing key sets
  * null.
  */
 fun updateNewImages(imageView: ImageView, map: HashMap<String, String>) {
  try {
   imageView.load(imagePath = map["ImagePath"])
   imageView.tag = map["Item"]
   imageView.contentDescription = map["Position"]
  } catch (e: Exception) {
   // If a step fails, the steps after it are skipped. The view keeps what was set before the
   // failure.
   Timber.d(e)
  }
 }

 /**
  * The bubble appears only when there are more items than the four slots can show. For example,
  * six items show "6". Four or fewer hide it with GONE, which also frees its layout space.
  */
 private fun countBubbles(txtBubble: TextView, itemList: ArrayList<HashMap<String, String>>) {
  if (itemList.size > 4) {
   txtBubble.visible()
   txtBubble.text = "${itemList.size}"
  } else {
   txtBubble.gone()
  }
 }
}
