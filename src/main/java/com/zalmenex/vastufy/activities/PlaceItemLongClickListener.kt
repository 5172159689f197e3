/*
 * Handles a long press on a place item in CompassActivity by either starting a drag that carries
 * the item's data or showing a limit alert. With editing enabled, a press while editLimitShown is
 * false sets that flag and only shows the limit message. Later presses vibrate and start a drag
 * whose ClipData holds an Intent with the item's key, image paths, names and Action "FROM_LIST".
 */
package com.zalmenex.vastufy.activities

import android.content.ClipData
import android.content.Intent
import android.view.View
import com.zalmenex.vastufy.models.Models

class PlaceItemLongClickListener(
    private val compassActivity: CompassActivity,
    private val item: Models.PlacesModel.Details.Item
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        if (compassActivity.editEnableFlag.equals("Y", ignoreCase = true)) {
            if (!compassActivity.editLimitShown) {
                compassActivity.editLimitShown = true
                // #CHARTLIMIT# is replaced with editLimit. If limitText is null, msg is null and
                // msg!! throws NullPointerException.
                val msg: String? =
                    compassActivity.details.limitText?.replace(
                        "#CHARTLIMIT#",
                        compassActivity.details.editLimit
                    )
                compassActivity.showLimitAlert("", msg!!, CompassActivity.profileId)
                return true
            }
            compassActivity.vibrator?.vibrate(30)
            val intent = Intent()
            intent.putExtra("Key", item.key)
            intent.putExtra("ImagePath", item.imagePath!!)
            intent.putExtra("ImagePath_WB", item.imagePath_WB)
            intent.putExtra("ItemName", item.item)
            intent.putExtra("ItemFullName", item.item_Full_Name)
            intent.putExtra("Action", "FROM_LIST")
            val data = ClipData.newIntent("Intent", intent)
            val shadowBuilder: View.DragShadowBuilder = View.DragShadowBuilder(view)
            // The view is passed as the local drag state, so a drop target in the same activity
            // can read it back.
            view?.startDrag(data, shadowBuilder, view, 0)
        }else {
            // With editing disabled, the alert uses the activity's own limitText and editLimit,
            // not the details ones, and passes the edit flag in place of the profile id.
            val msg: String? =
                compassActivity.limitText?.replace(
                    "#CHARTLIMIT#",
                    compassActivity.editLimit
                )
            compassActivity.showLimitAlert( "", msg!!,compassActivity.editEnableFlag)
        }
        return true
    }
}
