package com.zalmenex.vastufy.activities

import android.hardware.SensorEventListener
import android.os.Bundle
import android.view.View
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.ProfileCreateSheetFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.toast
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {

    private lateinit var binding: ActivityCompassBinding

    /**
     * Held in the companion object, so every CompassActivity instance shares one value. It must be
     * set before getScoreDetails runs, because both the request and the edit sheet read it.
     */
    companion object{
        var profileId = ""
    }

    /**
     * Sent as the third argument of storeScore. It starts as "N".
     */
    private var DirectionChangeFlag = "N"

    /**
     * Sends data with the shared profileId and the current DirectionChangeFlag, then rebuilds all
     * nine direction lists from the reply. Without a network connection nothing is sent, no
     * progress indicator appears, and no message is shown.
     */
    private fun getScoreDetails(data: String) {
        if (isNetworkAvailable(this)) {
            ProgressHUD.show(this)
            GetRetrofit.api().storeScore(data, profileId, DirectionChangeFlag)
                .enqueue(object : Callback<Models.StoreScoreModel> {
                    override fun onResponse(
                        call: Call<Models.StoreScoreModel>,
                        response: Response<Models.StoreScoreModel>
                    ) {
                        try {
                            // Hidden first, inside the try, so the progress indicator is already
                            // gone even if parsing below throws.
                            ProgressHUD.hide()
                            // An unsuccessful response only hides the indicator. The lists and the
                            // header keep their earlier values.
                            if (response.isSuccessful) {
                                // A null body is skipped the same way as an unsuccessful response.
                                response.body()?.let { model ->
                                    model.details.let {
                                        // Kept on the activity so later code can use the latest
                                        // reply.
                                        this@CompassActivity.details = it
                                        // This text is also what the edit sheet receives as NAME,
                                        // so any local change to it carries into the edit flow.
                                        binding.txtHome.text = it.profileName
                                        // directionKey is matched ignoring case, so "nw" and "NW"
                                        // fill the same list. Keys outside the nine listed are
                                        // ignored. If categoryValue is null, every list keeps its
                                        // previous contents.
                                        it.categoryValue?.forEach { item ->
                                            when {
                                                //  Category Items and score
                                                item.directionKey.equals(
                                                    "NW",
                                                    true
                                                ) -> {
                                                    // Cleared before adding so that a repeated reply
                                                    // replaces this direction's items instead of
                                                    // appending to them. If a key appears twice in one
                                                    // reply, the later entry wins.
                                                    northWestList.clear()
                                                    northWestList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "NW"
                                                        )
                                                    )
                                                    // These three calls come after the list is refilled
                                                    // because each is given the list just built.
                                                    updateViews("NW", northWestList)
                                                    countBubbles(
                                                        binding.txtNWBubbles,
                                                        northWestList
                                                    )
                                                    enableCheckScore(
                                                        northWestList
                                                    )
                                                }
                                                item.directionKey.equals("N", true) -> {
                                                    northList.clear()
                                                    northList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "N"
                                                        )
                                                    )
                                                    updateViews("N", northList)
                                                    countBubbles(binding.txtNBubbles, northList)
                                                    enableCheckScore(
                                                        northList
                                                    )
                                                }
                                                item.directionKey.equals("NE", true) -> {
                                                    northEastList.clear()
                                                    northEastList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "NE"
                                                        )
                                                    )
                                                    updateViews("NE", northEastList)
                                                    countBubbles(
                                                        binding.txtNEBubbles,
                                                        northEastList
                                                    )
                                                    enableCheckScore(
                                                        northEastList
                                                    )
                                                }
                                                item.directionKey.equals("W", true) -> {
                                                    westList.clear()
                                                    westList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "W"
                                                        )
                                                    )
                                                    updateViews("W", westList)
                                                    countBubbles(binding.txtWBubbles, westList)
                                                    enableCheckScore(
                                                        westList
                                                    )
                                                }
                                                item.directionKey.equals("C", true) -> {
                                                    centerList.clear()
                                                    centerList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "C"
                                                        )
                                                    )
                                                    updateViews("C", centerList)
                                                    countBubbles(binding.txtCBubbles, centerList)
                                                    enableCheckScore(
                                                        centerList
                                                    )
                                                }
                                                item.directionKey.equals("E", true) -> {
                                                    eastList.clear()
                                                    eastList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "E"
                                                        )
                                                    )
                                                    updateViews("E", eastList)
                                                    countBubbles(binding.txtEBubbles, eastList)
                                                    enableCheckScore(
                                                        eastList
                                                    )
                                                }
                                                item.directionKey.equals(
                                                    "SW",
                                                    true
                                                ) -> {
                                                    southWestList.clear()
                                                    southWestList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "SW"
                                                        )
                                                    )
                                                    updateViews("SW", southWestList)
                                                    countBubbles(
                                                        binding.txtSWBubbles,
                                                        southWestList
                                                    )
                                                    enableCheckScore(
                                                        southWestList
                                                    )
                                                }
                                                item.directionKey.equals("S", true) -> {
                                                    southList.clear()
                                                    southList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "S"
                                                        )
                                                    )
                                                    updateViews("S", southList)
                                                    countBubbles(binding.txtSBubbles, southList)
                                                    enableCheckScore(
                                                        southList
                                                    )
                                                }
                                                item.directionKey.equals(
                                                    "SE",
                                                    true
                                                ) -> {
                                                    southEastList.clear()
                                                    southEastList.addAll(
                                                        addItemList(
                                                            item.innerItems,
                                                            "SE"
                                                        )
                                                    )
                                                    updateViews("SE", southEastList)
                                                    countBubbles(
                                                        binding.txtSEBubbles,
                                                        southEastList
                                                    )
                                                    enableCheckScore(
                                                        southEastList
                                                    )
                                                }
                                            }
                                        }

                                        // These edit settings are overwritten on every successful
                                        // reply. They are not merged with earlier values.
                                        editEnableFlag = it.editEnableFlag
                                        limitText = it.limitText
                                        editLimit = it.editLimit
                                        // Listeners are set again on each successful reply. A new
                                        // listener replaces the old one, so a click runs only one
                                        // handler. The handler reads txtHome and profileId when it
                                        // is clicked, not when it is set up.
                                        binding.imgEdit.setOnClickListener {
                                            // The sheet is opened in EDIT_PROPERTY mode with the
                                            // shown name and the shared profileId as its
                                            // arguments.
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "ACTION",
                                                "EDIT_PROPERTY"
                                            )
                                            bundle.putString(
                                                "NAME",
                                                binding.txtHome.text.toString()
                                            )
                                            bundle.putString(
                                                "PROFILEID",
                                                profileId
                                            )
                                            // A new sheet instance is created on every tap, each
                                            // carrying its own argument bundle.
                                            val sheetFragment = ProfileCreateSheetFragment()
                                            sheetFragment.arguments = bundle
                                            sheetFragment.show(
                                                supportFragmentManager,
                                                sheetFragment.tag
                                            )
                                        }
                                        //Submitting score to server
                                        binding.txtCheckScore.setOnClickListener {
                                            // Any exception while building the payload is only
                                            // logged. The click then has no visible effect.
                                            try {
                                                println(":// click received")
                                                // Cleared and refilled on every click, so items from
                                                // earlier clicks are never counted twice. The fill
                                                // order NW, N, NE, W, C, E, SW, S, SE fixes the
                                                // order of objects in the JSON array.
                                                allItemList.clear()
                                                allItemList.addAll(northWestList)
                                                allItemList.addAll(northList)
                                                allItemList.addAll(northEastList)
                                                allItemList.addAll(westList)
                                                allItemList.addAll(centerList)
                                                allItemList.addAll(eastList)
                                                allItemList.addAll(southWestList)
                                                allItemList.addAll(southList)
                                                allItemList.addAll(southEastList)
                                                if (allItemList.size >= 0) {
                                                    with(JSONArray()) {
                                                        // An entry is dropped when Item or Position is null,
                                                        // empty, or the literal text "null" in any letter
                                                        // case. Only the surviving pairs reach the JSON
                                                        // array and count toward the minimum.
                                                        allItemList.forEach { data ->
                                                            if (data["Item"].isNullOrEmpty() || data["Item"].equals(
                                                                    "null", true
                                                                ) || data["Position"].equals(
                                                                    "null", true
                                                                ) || data["Position"].isNullOrEmpty()
                                                            ) {
                                                            } else {
                                                                val jsonObject = JSONObject()
                                                                jsonObject.put(
                                                                    "Item",
                                                                    data["Item"]
                                                                )
                                                                jsonObject.put(
                                                                    "Position",
                                                                    data["Position"]
                                                                )
                                                                this.put(jsonObject)
                                                            }
                                                        }
                                                        // At least three valid placements are needed before
                                                        // the score is stored. For example, two placed items
                                                        // give a length of 2, which shows the
                                                        // item_drag_limit toast and sends no request.
                                                        if (this.length() >= 3) {
                                                            storeScoreDetails(this.toString())
                                                        } else {
                                                            toast(
                                                                this@CompassActivity,
                                                                getString(R.string.item_drag_limit)
                                                            )
                                                        }
                                                        println(":// final json $this")
                                                    }

                                                } else {
                                                    toast(
                                                        this@CompassActivity,
                                                        getString(R.string.item_drag_limit)
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                Timber.d(e)
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while applying the reply is logged. Lists updated before
                            // the exception keep their new contents, and later directions keep
                            // their old ones.
                            Timber.d(e)
                        }
                    }

                    // A network failure only hides the indicator and logs the throwable. The
                    // screen keeps its current state and no message is shown.
                    override fun onFailure(call: Call<Models.StoreScoreModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }

                })
        }
    }
}
