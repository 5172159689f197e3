/*
 * Shows the user's profiles from the server as a list with score, level icon and last-updated
 * date, and sends a tapped row either to a compass screen or to a remedies screen. onCreate
 * inflates the binding and records whether the launch intent was a VIEW intent with data. Each
 * onStart attaches the click handlers, calls loadData and registers a local receiver for "UPDATE"
 * broadcasts, which onStop unregisters. A successful load fills the count header and premium
 * texts, writes the add-profile flag to prefs and installs a new adapter.
 */
package com.zalmenex.vastufy.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityRemediesProfileListBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.models.Models.ProfilesListModel
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.startCountAnimation
import com.zalmenex.vastufy.utils.visible

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class RemediesProfileListActivity : BaseActivity() {
    private lateinit var binding: ActivityRemediesProfileListBinding

    /**
     * Set at most once in onCreate and read by both onBackPressed and the back image listener,
     * which then go to the home screen instead of the normal back handling.
     */
    private var isOpenedFromPush: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemediesProfileListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only an intent with both a data URI and an action counts, and the action is compared
        // with ACTION_VIEW ignoring case, so a VIEW intent without data leaves the flag false.
        if (intent != null && intent.data != null && intent.action != null) {
            val action = intent.action!!
            if (action.equals(Intent.ACTION_VIEW, ignoreCase = true)) {
                isOpenedFromPush = true
            }
        }
    }

    // region Life cycle methods...
    override fun onStart() {
        super.onStart()
        // Because this runs on every onStart, coming back to the screen attaches the listeners
        // again and reloads the list. The receiver registered here is paired with the unregister
        // in onStop, so "UPDATE" broadcasts reach it only while the activity is started.
        try {
            initView()
            val filter = IntentFilter("UPDATE")
            LocalBroadcastManager.getInstance(this).registerReceiver(compatibleReceiver, filter)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onBackPressed() {
        if (isOpenedFromPush) {
            gotoHomeActivity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(compatibleReceiver)
    }
    // endregion

    // region General methods
    private fun initView() {
        try {
            // Opens PurchaseFragment as a dialog. The header is only visible after a load that
            // returned both counts.
            binding.llCountLayer.setOnClickListener {
                val fragment = PurchaseFragment()
                fragment.show(supportFragmentManager, fragment.tag)
            }

            binding.imgBack.setOnClickListener {
                if (isOpenedFromPush) {
                    gotoHomeActivity();
                } else {
                    // Calls the superclass back handling directly and skips this class's override,
                    // which makes the same choice on isOpenedFromPush anyway.
                    super.onBackPressed();
                }
            }
            loadData()
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }
    // endregion

    // region RecyclerView implementation
    private inner class RecyclerGridAdapter(val items: List<Models.ProfilesListModel.Details.Item>) : RecyclerView.Adapter<RecyclerGridAdapter.ViewHolder>() {
        /**
         * Finds each row's views once when the row is inflated, so binding a recycled row does no
         * lookups.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtClient: TextView = v.findViewById(R.id.txtClient)
            val txtLastUpdated: TextView = v.findViewById(R.id.txtLastUpdated)
            val txtScore: TextView = v.findViewById(R.id.txtScore)
            val llRootLayer: LinearLayout = v.findViewById(R.id.llRootLayer)
            val viewDivider: View = v.findViewById(R.id.viewDivider)
            val imgScore: ImageView = v.findViewById(R.id.imgScore)
            val rlScoreLayer: RelativeLayout = v.findViewById(R.id.rlScoreLayer)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent.inflate(R.layout.prorile_list_item))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val item = items[position]
                holder.txtClient.text = item.profileName
                holder.txtLastUpdated.text = item.lastUpdated.dateDisplayText
                holder.txtScore.startCountAnimation(holder.txtScore, item.score)
                holder.rlScoreLayer.visible()
                // Picks the icon by an exact, case-sensitive match on scoreLevel. Any other value
                // clears the image, so a recycled row never keeps the icon of the item it showed
                // before.
                if (item.scoreLevel.equals("FAIR")){
                    holder.imgScore.setImageDrawable(getDrawable(R.drawable.ic_fair_active))
                }else if (item.scoreLevel.equals("GOOD")){
                    holder.imgScore.setImageDrawable(getDrawable(R.drawable.ic_good_active))
                }else if (item.scoreLevel.equals("VERY_GOOD")){
                    holder.imgScore.setImageDrawable(getDrawable(R.drawable.ic_vgood_active))
                }else if (item.scoreLevel.equals("EXCELLENT")){
                    holder.imgScore.setImageDrawable(getDrawable(R.drawable.ic_excellent_active))
                }else{
                    holder.imgScore.setImageDrawable(null)
                }
                // The listener captures this bind's item. A directionPlaceFlag of exactly "N"
                // opens CompassActivity with only ProfileId, and every other value opens
                // RemediesListActivity with ProfileId and ProfileName.
                holder.llRootLayer.setOnClickListener {
                    if (item.directionPlaceFlag.equals("N")) {
                        val intent = Intent(this@RemediesProfileListActivity, CompassActivity::class.java)
                        intent.putExtra("ProfileId", item.profileId)
                        this@RemediesProfileListActivity.startActivity(intent)
                    } else {
                        val intent = Intent(this@RemediesProfileListActivity, RemediesListActivity::class.java)
                        intent.putExtra("ProfileId", item.profileId)
                        intent.putExtra("ProfileName", item.profileName)
                        this@RemediesProfileListActivity.startActivity(intent)
                    }
                }

                // Only the last row hides its divider. For example, with 3 items position 2 hides
                // it while positions 0 and 1 show it. The explicit visible() is needed because a
                // recycled row may have had its divider hidden.
                if (position == items.size-1) {
                    holder.viewDivider.gone()
                } else {
                    holder.viewDivider.visible()
                }
            } catch (ex: Exception) {
                Timber.d(ex)
            }
        }

        override fun getItemCount(): Int = items.size
    }
    // endregion

    // Reloads the profile list when an "UPDATE" broadcast arrives
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Runs the same fetch as onStart, so a successful reply replaces the adapter and
                // the whole list with fresh data.
                loadData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // region APIs implementation
    private fun loadData() {
        // Without a network nothing happens: no progress HUD, no message, and the list keeps
        // whatever it already shows.
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            GetRetrofit.api().profilesList().enqueue(object : Callback<ProfilesListModel> {
                override fun onResponse(call: Call<ProfilesListModel>, response: Response<ProfilesListModel>) {
                    // The HUD is hidden before any parsing in both callbacks, so it goes away even
                    // when the body is unusable or the code below throws.
                    ProgressHUD.hide()
                    try {
                        // A failed HTTP status, a null body or a successFlag other than "Y" leaves
                        // the screen unchanged without any notice to the user.
                        if (response.isSuccessful) {
                            response.body().also { model ->
                                if (model != null && model.successFlag == "Y") {
                                    // The count text is shown only when both values are non-empty.
                                    // For example, profileCount "2" and maximumCount "5" give
                                    // "(2/5)". Otherwise the header is hidden, which also removes
                                    // the tap target for the purchase dialog.
                                    if (!model.details.profileCount.isNullOrEmpty() && !model.details.maximumCount.isNullOrEmpty()) {
                                        binding.tvProfileCount.text = "(" + model.details.profileCount + "/" + model.details.maximumCount + ")"
                                        binding.llCountLayer.visible()
                                    } else {
                                        binding.llCountLayer.gone()
                                    }
                                    binding.txtPremium.text = prefs.premiumTitle
                                    binding.txtPremiumDes.text = prefs.premiumSubTitle
                                    // Copies the server's addprofileFlag into prefs on every
                                    // successful load.
                                    prefs.addprofileFlag = model.details.addprofileFlag
                                    // The RecyclerView is configured again on every successful
                                    // load, and each load gets a new adapter built from the
                                    // returned items rather than an update to the old one.
                                    binding.recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(this@RemediesProfileListActivity, R.anim.layout_animation)
                                    binding.recyclerView.itemAnimator = DefaultItemAnimator()
                                    binding.recyclerView.setHasFixedSize(true)
                                    binding.recyclerView.layoutManager = LinearLayoutManager(this@RemediesProfileListActivity, RecyclerView.VERTICAL, false)
                                    binding.recyclerView.adapter = RecyclerGridAdapter(model.details.items)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        Timber.d(ex)
                    }
                }

                // A network or parsing failure is only logged, and the list keeps its current
                // content.
                override fun onFailure(call: Call<ProfilesListModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }
    // endregion
}
