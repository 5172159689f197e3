package com.zalmenex.vastufy.activities

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Intent
import android.hardware.SensorEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {

    companion object {
        /**
         * These companion fields are shared by every instance of this activity.
         */
        var selectList = java.util.ArrayList<HashMap<String, String>>()
        var selectDirections = ""
        lateinit var placesItems: ArrayList<Models.PlacesModel.Details.Item>
        var profileId = ""
    }

    private lateinit var binding: ActivityCompassBinding
    private var DirectionChangeFlag = "N"

    fun showLimitAlert(title: String, message: String, editEnableFlag: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        // The dialog cannot be cancelled, so only the OK button closes it.
        builder.setMessage(message).setCancelable(false).setNeutralButton(getString(R.string.str_ok)) { di, _ ->
            di.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun enableCheckScore(list: ArrayList<HashMap<String, String>>) {
        try {
            // An empty list leaves the button as it was, and nothing here ever disables it.
            if (list.size > 0) {
                binding.txtCheckScore.isClickable = true
                binding.txtCheckScore.alpha = 1.0f
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    fun addItemList(item: List<Models.StoreScoreModel.Details.CategoryValue.InnerItem>, position: String): ArrayList<HashMap<String, String>> {
        val itemList = ArrayList<HashMap<String, String>>()

        try {
            for (i in item) {
                println(":// it.elementsKey ${i.elementsKey}")
                val healthData = HashMap<String, String>()
                healthData["Item"] = i.elementsKey
                healthData["Position"] = position
                // A null imagePath throws here, and the catch below then returns only the items
                // added before it.
                healthData["ImagePath"] = i.imagePath!!
                healthData["ImagePath_WB"] = i.imagePathWB
                healthData["ItemName"] = i.elements
                healthData["ItemFullName"] = i.item_Full_Name
                itemList.add(healthData)
            }

        } catch (e: Exception) {
            Timber.d(e)
        }

        return itemList
    }

    private fun storeScoreDetails(data: String) {
        // When offline, nothing is sent and no progress or message is shown.
        if (isNetworkAvailable(this)) {
            ProgressHUD.show(this)
            // DirectionChangeFlag is sent with every request and reset to "N" only after a
            // successful response, so a failed call keeps the pending change.
            GetRetrofit.api().storeScore(data, profileId, DirectionChangeFlag).enqueue(object : Callback<Models.StoreScoreModel> {
                override fun onResponse(call: Call<Models.StoreScoreModel>, response: Response<Models.StoreScoreModel>) {
                    // The progress indicator is hidden on both response and failure, so it never
                    // stays on screen.
                    ProgressHUD.hide()

                    if (response.isSuccessful) {
                        // These resets run on any HTTP success, even when successFlag is not "Y"
                        // and no score screen opens.
                        setEditLimitShown(false)
                        setDirectionChangeFlag("N")
                        val model = response.body()
                        if (model?.successFlag == "Y") {
                            startActivity(Intent(this@CompassActivity, ScoreActivity::class.java).apply {
                                putExtra("ProfileId", profileId)
                            })
                        }
                    }
                }

                override fun onFailure(call: Call<Models.StoreScoreModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    fun getCompatibleReceiver(): BroadcastReceiver {
        return compatibleReceiver
    }

    fun setCompatibleReceiver(receiver: BroadcastReceiver) {
        compatibleReceiver = receiver
    }

    fun buttonAction() {}

    // RecyclerView Adapter for Place Items
    private inner class RecyclerPlaceItemAdapter(val items: List<Models.PlacesModel.Details.Item>, var detail: Models.PlacesModel.Details) : RecyclerView.Adapter<RecyclerPlaceItemAdapter.ViewHolder>() {
        // Gets the number of place items in the list
        override fun getItemCount(): Int {
            return items.size
        }

        // Inflates the cell layout from xml when needed
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate( R.layout.layout_place_items))
        }

        // Binds each place item in the list to a view
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.txtItemName.text = item.item
            holder.imgPlaces.load(item.imagePath!!)
            // Each place image is also a drop target handled by this activity's onDrag.
            holder.imgPlaces.setOnDragListener(this@CompassActivity)
            // A long press starts dragging the place item
            holder.imgPlaces.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    val data = ClipData.newPlainText("", "")
                    val shadowBuilder = View.DragShadowBuilder(v)
                    // The ClipData is empty because the dragged item travels as the drag's local
                    // state, which is available only to listeners within this app.
                    v.startDrag(data, shadowBuilder, item, 0)
                    // Returning true consumes the long press so it does not also trigger a click.
                    return true
                }
            })
        }

        // Holds the image and name views of a place item
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgPlaces: ImageView = v.findViewById(R.id.imgPlaces)
            val txtItemName: TextView = v.findViewById(R.id.txtItemName)
        }
    }

}
