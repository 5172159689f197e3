/*
 * Shows one profile's score and remedies for a single category, fetched from a remote API and
 * rebuilt as expandable sections that each hold their own RecyclerView. On creation, initViews
 * reads the profile and category from the launching intent and calls getData. On success, getData
 * clears the container and inflates one block per item whose section is not CATEGORIES. A local
 * broadcast with action "UPDATE" calls getData again, but only between onStart and onStop. The
 * three selected flags keep each section's expanded state across these rebuilds, and tapping a
 * remedy row opens either a limit sheet or a details sheet for it.
 */
package com.zalmenex.vastufy.activities

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCategoryRemediesListBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.RemediesDetailsFragment
import com.zalmenex.vastufy.fragments.RemediesLimitSheetFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.startCountAnimation
import com.zalmenex.vastufy.utils.visible

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class CategoryRemediesListActivity : BaseActivity() {
    private lateinit var binding:ActivityCategoryRemediesListBinding
    /**
     * Expanded state per section, kept on the activity rather than on the views so it outlives
     * each rebuild in getData; when a flag is false the block keeps whatever visibility the
     * inflated layout gives it.
     */
    var selectedLowRemedies = false
    var selectedMediumRemedies = false
    var selectedTopRemedies = false
    /**
     * Both stay empty strings when the activity is started without a "ProfileId" extra, and are
     * then sent to the request as they are.
     */
    var profileId = ""
    var category = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryRemediesListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Registration here and removal in onStop must stay paired, so that broadcasts refresh the
        // list only while the activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(compatibleReceiver, IntentFilter("UPDATE"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(compatibleReceiver)
    }

    /**
     * The intent's contents are ignored: any "UPDATE" broadcast refetches and rebuilds the whole
     * list.
     */
    var compatibleReceiver : BroadcastReceiver = object:BroadcastReceiver() {
        override fun onReceive(context:Context ,intent:Intent ) {
            try {
                getData()
            }catch (e:  Exception){
                e.printStackTrace()
            }
        }
    }

    private fun initViews(){
        try {
            // Category is read only when ProfileId is present, so without it both fields stay
            // empty.
            if (intent.hasExtra("ProfileId")){
                profileId = intent.getStringExtra("ProfileId")?:""
                category = intent.getStringExtra("Category")?:""
            }
            binding.imgBack.setOnClickListener {
                onBackPressed()
            }
            getData()
        }catch (e:  Exception){
            e.printStackTrace()
        }
    }

    /**
     * When no network is available nothing happens at all: no progress indicator, no message, and
     * the current views stay as they are.
     */
    private fun getData(){
        if (isNetworkAvailable()) {
            // The progress indicator is shown before the call is queued and hidden in both
            // callbacks, so any new exit path from the call must also hide it.
            ProgressHUD.show(this)
            GetRetrofit.api().categoryRemediesList(category, profileId).enqueue(object : Callback<Models.CategoryRemediesList> {
                    override fun onResponse(call: Call<Models.CategoryRemediesList>, response: Response<Models.CategoryRemediesList>) {
                        ProgressHUD.hide()
                        // A failed HTTP status, a null body or a successFlag other than "Y" leaves
                        // the previously built sections untouched.
                        if (response.isSuccessful) {
                            response.body()?.let { data ->
                                if (data.successFlag.equals("Y")) {
                                    // Old sections are removed before new ones are added, so a
                                    // refresh after a broadcast replaces the list rather than
                                    // appending a second copy.
                                    binding.llRemediesLayer.removeAllViews()
                                    // Requires lastUpdated to contain at least one entry; only the
                                    // first one is shown.
                                    binding.txtLastUpdatedDate.text = data.details.lastUpdated[0].dateDisplayText
                                    binding.txtScore.startCountAnimation(binding.txtScore, data.details.score)
                                    binding.txtName.text = data.details.profileName
                                    binding.txtCategoryName.text = data.details.title
                                    // scoreLevel is compared case-sensitively; any other value
                                    // leaves the score image as it was before.
                                    if (data.details.scoreLevel.equals("FAIR")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_fair_active))
                                    } else if (data.details.scoreLevel.equals("GOOD")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_good_active))
                                    } else if (data.details.scoreLevel.equals("VERY_GOOD")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_vgood_active))
                                    } else if (data.details.scoreLevel.equals("EXCELLENT")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_excellent_active))
                                    }
                                    // Sections named "CATEGORIES" (in any case) are skipped; every
                                    // other item gets its own inflated block with a title, a
                                    // toggle header and a list.
                                    data.details.items.forEach { itemList ->
                                        if (!itemList.section.equals("CATEGORIES", true)) {
                                            // Inflated without a parent; the block gets its layout
                                            // params when addView adds it to the container.
                                            val layout = layoutInflater.inflate(R.layout.layout_remedies_list, null)
                                            val rlExpandCollapseLayer = layout.findViewById<RelativeLayout>(R.id.rlExpandCollapseLayer)
                                            val recyclerRemedies = layout.findViewById<RecyclerView>(R.id.recyclerRemedies)
                                            val imgExpandCollapse = layout.findViewById<ImageView>(R.id.imgExpandCollapse)
                                            val txtTitle = layout.findViewById<TextView>(R.id.txtTitle)

                                            // Restores the expanded state from the matching flag.
                                            // Only the names TOP_REMEDIES, MEDIUM_REMEDIES and
                                            // REMEDIES are matched, ignoring case; other section
                                            // names are neither restored nor tracked.
                                            if (itemList.section.equals("TOP_REMEDIES", true)) {
                                                if (selectedTopRemedies) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }
                                            } else if (itemList.section.equals("MEDIUM_REMEDIES", true)) {
                                                if (selectedMediumRemedies) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }
                                            } else if (itemList.section.equals("REMEDIES", true)) {
                                                if (selectedLowRemedies) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }
                                            }
                                            // Each tap flips the list's visibility and records the
                                            // result in the matching flag. For example, if the
                                            // user expands TOP_REMEDIES and an "UPDATE" broadcast
                                            // then arrives, the rebuilt TOP_REMEDIES block starts
                                            // visible with the ic_expand icon.
                                            rlExpandCollapseLayer.setOnClickListener {
                                                if (recyclerRemedies.visibility == View.VISIBLE) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_collapse)
                                                    recyclerRemedies.gone()
                                                    if (itemList.section.equals("TOP_REMEDIES", true)) {
                                                        selectedTopRemedies = false
                                                    } else if (itemList.section.equals("MEDIUM_REMEDIES", true)) {
                                                        selectedMediumRemedies = false
                                                    } else if (itemList.section.equals("REMEDIES", true)) {
                                                        selectedLowRemedies = false
                                                    }
                                                } else {
                                                    if (itemList.section.equals("TOP_REMEDIES", true)) {
                                                        selectedTopRemedies = true
                                                    } else if (itemList.section.equals("MEDIUM_REMEDIES", true)) {
                                                        selectedMediumRemedies = true
                                                    } else if (itemList.section.equals("REMEDIES", true)) {
                                                        selectedLowRemedies = true
                                                    }
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }
                                            }
                                            txtTitle.text = itemList.title
                                            val layoutManager = LinearLayoutManager(this@CategoryRemediesListActivity,LinearLayoutManager.VERTICAL,false)
                                            recyclerRemedies.setHasFixedSize(true)
                                            recyclerRemedies.layoutManager = layoutManager
                                            // Each section gets its own adapter over that item's
                                            // innerItems, so rows from different sections never
                                            // share a list.
                                            val adapter = RecyclerAdapter(itemList.innerItems)
                                            recyclerRemedies.adapter = adapter
                                            adapter.notifyDataSetChanged()
                                            binding.llRemediesLayer.addView(layout)
                                            println(":// size of item ${itemList.innerItems.size}")
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A network failure is only logged; the HUD is hidden and the existing
                    // sections remain on screen.
                    override fun onFailure(call: Call<Models.CategoryRemediesList>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }

    /**
     * Builds an AlertDialog from a custom layout, with a close icon that dismisses it; the header
     * text is fixed and the description comes from the argument.
     */
    private fun showAlert(title : String, description : String){
        try {
            val dialogView =
                LayoutInflater.from(this).inflate(R.layout.alert_limit_warning, null,false)

            val btnClose = dialogView.findViewById<ImageView>(R.id.imgClose)
            val txtMsg = dialogView.findViewById<TextView>(R.id.txtTitle)
            val txtDescription = dialogView.findViewById<TextView>(R.id.txtDescription)
            txtMsg.text = "Remedies"
            txtDescription.text = description
            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            alertDialog.show()
            btnClose.setOnClickListener {
                alertDialog.dismiss()
            }
            // The window exists only after show(), so the transparent background is set
            // afterwards; it lets the custom layout's own shape show through instead of the
            // default dialog frame.
            alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Binds one remedy per row. As an inner class it reads the activity's profileId and
     * supportFragmentManager directly when a row is tapped.
     */
    private inner class RecyclerAdapter(val items : List<Models.CategoryRemediesList.Details.Item.InnerItem>) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>(){
        inner class ViewHolder(v : View) : RecyclerView.ViewHolder(v) {
            val imgScoreIcon = v.findViewById<ImageView>(R.id.imgScoreIcon)
            val txtScore = v.findViewById<TextView>(R.id.txtScore)
            val txtDescripton = v.findViewById<TextView>(R.id.txtDescripton)
            val rlRootLayer = v.findViewById<RelativeLayout>(R.id.rlRootLayer)
            val viewDivider = v.findViewById<View>(R.id.viewDivider)
            val txtDirection = v.findViewById<TextView>(R.id.txtDirection)
        }

        override fun onCreateViewHolder(parent : ViewGroup , viewType : Int) : RecyclerAdapter.ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_remedies_list_item))
        }

        override fun onBindViewHolder(holder : RecyclerAdapter.ViewHolder , position : Int) {
            val item = items[position]
            holder.txtScore.text = item.scoretext
            holder.txtDescripton.text = item.text
            holder.imgScoreIcon.load(item.iconspath)

            // completeFlag "Y" (any case) strikes the description through. The else branch clears
            // the flag explicitly because recycled holders may still carry the strike from an
            // earlier item.
            if (item.completeFlag.equals("Y",true)){
                println(":// item id y= ${item.id}")
                holder.txtDescripton.paintFlags = holder.txtDescripton.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }else{
                println(":// item id n= ${item.id}")
                holder.txtDescripton.paintFlags = holder.txtDescripton.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // pointsColor must be a string that Color.parseColor accepts, such as "#RRGGBB"; the
            // same colour tints the score badge's background and its text.
            DrawableCompat.setTint(holder.txtScore.background, Color.parseColor(item.pointsColor))
            holder.txtScore.setTextColor(Color.parseColor(item.pointsColor))

            holder.txtDirection.text = item.directionName

            // The limit sheet opens only when directionCompletedPopupFlag is "Y" and the remedy is
            // not complete. For example, popup "Y" with complete "N" opens the limit sheet, while
            // popup "Y" with complete "Y" opens the details sheet.
            holder.rlRootLayer.setOnClickListener {
                if (item.directionCompletedPopupFlag.equals("Y",true)
                    &&!item.completeFlag.equals("Y", true)){
                    val args = Bundle()
                    args.putString("MESSAGE", item.limitMessage)
                    args.putString("HIGHLIGHT", item.limitMessageHighLight)
                    args.putString("BG_IMAGE", item.limitImagePath)
                    args.putString("ICON", item.limitIcon)
                    args.putString("Direction", item.direction)
                    // Both sheets receive the same Direction, RemediesId, ProfileId and Type keys;
                    // the limit sheet additionally gets its message, highlight, background image
                    // and icon.
                    args.putString("RemediesId", item.id);
                    args.putString("ProfileId", profileId);
                    args.putString("Type", "Remedies");
                    val fragment = RemediesLimitSheetFragment()
                    fragment.arguments = args
                    fragment.show(supportFragmentManager,fragment.tag)
                }else{
                    val args = Bundle()
                    args.putString("Direction", item.direction)
                    args.putString("RemediesId", item.id)
                    args.putString("ProfileId", profileId)
                    args.putString("Type", "Remedies")
                    val fragment = RemediesDetailsFragment()
                    fragment.arguments = args
                    fragment.show(supportFragmentManager,fragment.tag)
                }
            }

            // The last row hides its divider. Every other row re-shows it, because a recycled
            // holder may have been the last row before.
            if (position == items.size-1){
                holder.viewDivider.gone()
            }else
                holder.viewDivider.visible()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

}
