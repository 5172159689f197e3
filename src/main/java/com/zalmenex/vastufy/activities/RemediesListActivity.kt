/*
 * Shows a profile's remedies screen: it fetches the remedies list for a profile and rebuilds a
 * vertical container of section views from the response each time data arrives. onStart calls
 * getData, whose Retrofit callback clears the container, fills in the header (date, score, level
 * icon, name) and then inflates, in response order, a category grid, an expandable remedies list
 * or an ad block for each item. A local "UPDATE" broadcast, listened for only between onStart and
 * onStop, triggers the same reload. The three selected flags outlive each rebuild, so sections the
 * user had opened stay open after a refresh, and row taps open fragments or
 * CategoryRemediesListActivity with the same profileId.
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
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityRemediesListBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.RemediesDetailsFragment
import com.zalmenex.vastufy.fragments.RemediesLimitSheetFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class RemediesListActivity : BaseActivity() {
    /**
     * True only when the launching intent has ACTION_VIEW and a data URI; back navigation then
     * goes to the home screen instead of just finishing.
     */
    private var isOpenedFromPush = false
    private lateinit var binding: ActivityRemediesListBinding
    var addedView = false
    /**
     * Expansion state of the "REMEDIES", "MEDIUM_REMEDIES" and "TOP_REMEDIES" sections; the click
     * listener in getData writes them and the next rebuild reads them, because every reload
     * inflates fresh views that would otherwise lose the open state.
     */
    var selectedLowRemedies = false
    var selectedMediumRemedies = false
    var selectedTopRemedies = false

    /**
     * Empty until initViews runs; sent to the remedies API and passed on to every fragment and
     * activity opened from this screen.
     */
    var profileId = ""

    /**
     * Reloads the whole list on each "UPDATE" local broadcast; it is registered in onStart and
     * unregistered in onStop, so broadcasts sent while the screen is stopped are not received.
     */
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                getData()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }



    /**
     * The binding must be set before initViews, which attaches the back-arrow listener; data is
     * not loaded here because onStart, which always follows, calls getData after profileId is
     * known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemediesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The action check ignores case, so "android.intent.action.VIEW" in any letter case with a
        // data URI counts, while a plain launch with no data does not.
        if (intent!=null&&intent.data!=null&&intent.action!=null&&intent.action!!.equals(Intent.ACTION_VIEW,true))
        {
            isOpenedFromPush=true
        }
        initViews()

    }

    /**
     * Loading here rather than in onCreate means the list is fetched again every time the screen
     * becomes visible, for example on return from CategoryRemediesListActivity or a remedy
     * fragment's follow-up screen.
     */
    override fun onStart() {
        super.onStart()
        try {
            getData()
            //[UPDATE SUBSCRIBE DATA]
            val localIntentFilter = IntentFilter("UPDATE")
            LocalBroadcastManager.getInstance(this).registerReceiver(compatibleReceiver, localIntentFilter)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onStop() {
        super.onStop()
        try {
            // Pairs with the registration in onStart; any exception is only logged.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(compatibleReceiver)
        } catch (ex: java.lang.Exception) {
            Timber.d(ex)
        }
    }


    override fun onBackPressed() {
        // Same rule as the back arrow in initViews, so both ways of leaving behave alike.
        if (isOpenedFromPush) {
            gotoHomeActivity()

        } else {
            super.onBackPressed()
        }
    }
    /**
     * Sets the back arrow and resolves profileId; it must run before the first getData, because
     * the API call reads profileId.
     */
    private fun initViews() {
        try {
            binding.imgBack.setOnClickListener {
                if (isOpenedFromPush) {
                    gotoHomeActivity()

                } else {
                    // Inside the lambda this calls the superclass method directly, skipping the
                    // override above; the isOpenedFromPush check is repeated here so the result
                    // matches.
                    super.onBackPressed()
                }
            }
            // An extra that is present but null gives an empty id rather than falling back to the
            // master profile; only a missing extra uses prefs.masterProfileId.
            if (intent.hasExtra("ProfileId")) {
                profileId = intent.getStringExtra("ProfileId") ?: ""
            } else {
                profileId = prefs.masterProfileId
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing, not even showing the HUD, when there is no network. Otherwise it shows the
     * HUD, and onResponse and onFailure each hide it. A non-successful HTTP status or a null body
     * leaves the current views as they were. A successFlag other than "Y" leaves the screen for
     * home.
     */
    private fun getData() {
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            GetRetrofit.api().remediesList(profileId).enqueue(object : Callback<Models.RemediesListModel> {
                override fun onResponse(call: Call<Models.RemediesListModel>, response: Response<Models.RemediesListModel>) {
                    try {
                        ProgressHUD.hide()
                        if (response.isSuccessful) {

                            response.body()?.let { model ->
                                if (model.successFlag == "Y") {

                                    // Clears the previous section views first; without this every
                                    // reload (onStart, UPDATE broadcast) would append a second
                                    // copy of every section.
                                    binding.llRemediesLayer.removeAllViews()

                                    // Reads only the first lastUpdated entry; an empty list throws
                                    // here, and the catch below ends the rebuild with the
                                    // container already cleared.
                                    binding.txtLastUpdatedDate.text = model.details.lastUpdated[0].dateDisplayText
                                    binding.txtScore.startCountAnimation(
                                            binding.txtScore,
                                            model.details.score
                                    )
                                    // These level comparisons are case-sensitive, unlike the
                                    // section checks below; an unmatched level leaves imgScore
                                    // with whatever it showed before.
                                    if (model.details.scoreLevel.equals("FAIR")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_fair_active))

                                    } else if (model.details.scoreLevel.equals("GOOD")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_good_active))

                                    } else if (model.details.scoreLevel.equals("VERY_GOOD")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_vgood_active))
                                    } else if (model.details.scoreLevel.equals("EXCELLENT")) {
                                        binding.imgScore.setImageDrawable(getDrawable(R.drawable.ic_excellent_active))
                                    }
                                    binding.txtName.text = model.details.profileName
                                    System.out.println(":// size array " + model.details.items.size)
                                    // Views are appended in the response order of items, so an
                                    // order of CATEGORIES, ADS_IMAGE, TOP_REMEDIES gives grid,
                                    // banner, list from top to bottom.
                                    for (item in model.details.items) {

                                        if (item.section.equals("CATEGORIES", true)) {
                                            val mView = this@RemediesListActivity.layoutInflater.inflate(R.layout.layout_category, null)

                                            val recyclerCategory = mView.findViewById<RecyclerView>(R.id.recyclerCategory)
                                            val txtCategoryTitle = mView.findViewById<TextView>(R.id.txtCategoryTitle)
                                            recyclerCategory.setHasFixedSize(true)
                                            // Four columns: a category with 6 inner items lays out
                                            // as one row of 4 and one row of 2.
                                            recyclerCategory.layoutManager = GridLayoutManager(this@RemediesListActivity, 4)
                                            txtCategoryTitle.text = item.title
                                            val id = R.anim.layout_animation
                                            recyclerCategory.layoutAnimation = AnimationUtils.loadLayoutAnimation(this@RemediesListActivity, id)
                                            recyclerCategory.itemAnimator = DefaultItemAnimator()
                                            recyclerCategory.adapter = RecyclerCategoryItemAdapter(item.innerItems)


                                            binding.llRemediesLayer.addView(mView)
                                        } else if (!item.section.equals("ADS_TEXT", true) && !item.section.equals("ADS_BUTTON", true) && !item.section.equals("ADS_IMAGE", true)) {
                                            // Every section that is not a category or an ad is shown as an expandable remedies list
                                            val mView = this@RemediesListActivity.layoutInflater.inflate(R.layout.layout_remedies_list, null)

                                            val rlExpandCollapseLayer = mView.findViewById<RelativeLayout>(R.id.rlExpandCollapseLayer)
                                            val recyclerRemedies = mView.findViewById<RecyclerView>(R.id.recyclerRemedies)
                                            val imgExpandCollapse = mView.findViewById<ImageView>(R.id.imgExpandCollapse)
                                            val txtTitle = mView.findViewById<TextView>(R.id.txtTitle)

                                            // Restores the state saved by the click listener. For
                                            // example, if the user opened TOP_REMEDIES and an
                                            // UPDATE broadcast rebuilds the list,
                                            // selectedTopRemedies is still true, so the new list
                                            // starts visible with ic_expand. A section whose name
                                            // matches none of the three has no flag and always
                                            // starts in the layout's default state.
                                            if (item.section.equals("TOP_REMEDIES", true)) {
                                                if (selectedTopRemedies) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }
                                            } else if (item.section.equals("MEDIUM_REMEDIES", true)) {
                                                if (selectedMediumRemedies) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }

                                            } else if (item.section.equals("REMEDIES", true)) {
                                                if (selectedLowRemedies) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }

                                            }

                                            // The list's current visibility decides the toggle,
                                            // and the matching flag is updated to mirror it; for
                                            // sections without a flag only the views change, so
                                            // their state is lost on the next rebuild.
                                            rlExpandCollapseLayer.setOnClickListener {
                                                if (recyclerRemedies.visibility == View.VISIBLE) {
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_collapse)
                                                    recyclerRemedies.gone()
                                                    if (item.section.equals("TOP_REMEDIES", true)) {
                                                        selectedTopRemedies = false

                                                    } else if (item.section.equals("MEDIUM_REMEDIES", true)) {
                                                        selectedMediumRemedies = false

                                                    } else if (item.section.equals("REMEDIES", true)) {
                                                        selectedLowRemedies = false

                                                    }

                                                } else {
                                                    if (item.section.equals("TOP_REMEDIES", true)) {
                                                        selectedTopRemedies = true

                                                    } else if (item.section.equals("MEDIUM_REMEDIES", true)) {
                                                        selectedMediumRemedies = true

                                                    } else if (item.section.equals("REMEDIES", true)) {
                                                        selectedLowRemedies = true
                                                    }
                                                    imgExpandCollapse.setImageResource(R.drawable.ic_expand)
                                                    recyclerRemedies.visible()
                                                }
                                            }

                                            txtTitle.text = item.title
                                            recyclerRemedies.setHasFixedSize(true)
                                            recyclerRemedies.layoutManager = LinearLayoutManager(this@RemediesListActivity, RecyclerView.VERTICAL, false)
                                            // Each section gets its own adapter over its
                                            // innerItems; all rows share this activity's profileId
                                            // for click handling.
                                            val adapter = RecyclerAdapter(item.innerItems)
                                            recyclerRemedies.adapter = adapter
                                            adapter.notifyDataSetChanged()

                                            binding.llRemediesLayer.addView(mView)
                                        } else if (item.section.equals("ADS_TEXT", true)) {
                                            // The ad view is added only when adTextFlag is "Y"
                                            // (any case); otherwise this item adds nothing.
                                            if (item.adTextFlag.equals("Y", true)) {
                                                val mView = this@RemediesListActivity.layoutInflater.inflate(R.layout.layout_appopen_ad, null)
                                                val txtAppName = mView.findViewById<TextView>(R.id.txtAppName)
                                                val txtShortDes = mView.findViewById<TextView>(R.id.txtShortDes)
                                                val btnOpen = mView.findViewById<TextView>(R.id.btnOpen)
                                                val imgAppLogo = mView.findViewById<ImageView>(R.id.imgAppLogo)
                                                var adsUrl = ""

                                               // adsTitle fills both the app name and the button
                                               // label.
                                               txtAppName.text=item.items.adsTitle
                                                txtShortDes.text=item.items.adsSubTitle
                                                btnOpen.text=item.items.adsTitle
                                                imgAppLogo.load(item.items.imagePath!!)
                                                adsUrl = item.items.adsUrl
                                                btnOpen.setOnClickListener {
                                                    this@RemediesListActivity.canOpenUrl(adsUrl)
                                                }
                                                binding.llRemediesLayer.addView(mView)
                                            }
                                        } else if (item.section.equals("ADS_BUTTON", true)) {


                                            // When adTextFlag-style gating passes but adsType is
                                            // not "Button", the view is still added with the
                                            // layout's own button text and an empty adsUrl passed
                                            // to canOpenUrl.
                                            if (item.adButtonFlag.equals("Y", true)) {
                                                val mView = this@RemediesListActivity.layoutInflater.inflate(R.layout.layout_button_ads, null)
                                                val btnAds = mView.findViewById<TextView>(R.id.btnAds)
                                                var adsUrl = ""
                                                if (item.items.adsType != null&&item.items.adsType.equals("Button", true)) {
                                                    btnAds.text = item.items.adsTitle
                                                    adsUrl = item.items.adsUrl
                                                }
                                                btnAds.setOnClickListener {
                                                    this@RemediesListActivity.canOpenUrl(adsUrl)
                                                }
                                                binding.llRemediesLayer.addView(mView)
                                            }
                                        }  else if (item.section.equals("ADS_IMAGE", true)) {
                                            // The banner view is added whenever adBannerFlag is
                                            // "Y"; llBannerAds is made visible and the image
                                            // loaded only when adsType is "Image", otherwise the
                                            // container keeps its layout default and the tap sends
                                            // an empty URL.
                                            if (item.adBannerFlag.equals("Y", true)) {
                                                val mView = this@RemediesListActivity.layoutInflater.inflate(R.layout.layout_banner_ads, null)
                                                val imgAds = mView.findViewById<ImageView>(R.id.imgAds)
                                                val llBannerAds = mView.findViewById<LinearLayout>(R.id.llBannerAds)
                                                var adsUrl = ""
                                                if (item.items.adsType != null&&item.items.adsType.equals("Image", true)) {
                                                    imgAds.load(item.items.imagePath!!)
                                                    adsUrl = item.items.adsUrl
                                                    llBannerAds.visible()

                                                }
                                                imgAds.setOnClickListener {
                                                    this@RemediesListActivity.canOpenUrl(adsUrl)
                                                }
                                                binding.llRemediesLayer.addView(mView)
                                                System.out.println(":// banner add "+item.section)

                                            }
                                        }
                                        addedView = true
                                    }

                                } else {
                                    // Any successFlag other than "Y", including null, sends the
                                    // user to the home screen.
                                    this@RemediesListActivity.gotoHomeActivity()

                                }

                            }

                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // On network failure only the HUD is hidden and the error logged; the screen keeps
                // the views from the last successful load, or stays empty on the first.
                override fun onFailure(call: Call<Models.RemediesListModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)

                }
            })

        }
    }

    /**
     * Builds a custom dialog from alert_limit_warning; the header text is fixed, and only
     * description comes from the caller.
     */
    private fun showAlert(title: String, description: String) {
        try {
            val alertLayout: View = LayoutInflater.from(this).inflate(R.layout.alert_limit_warning, null, false)

            val imgClose = alertLayout.findViewById<ImageView>(R.id.imgClose)
            val txtTitle = alertLayout.findViewById<TextView>(R.id.txtTitle)
            val txtDescription = alertLayout.findViewById<TextView>(R.id.txtDescription)
            txtTitle.text = "Remedies"
            txtDescription.text=description


            val builder = AlertDialog.Builder(this)
            builder.setView(alertLayout)
            val dialog = builder.create()
            dialog.show()
            imgClose.setOnClickListener {

                dialog.dismiss()

            }
            // The window exists once create() has run; a transparent background lets the custom
            // layout's own shape show instead of the default dialog frame.
            val window: Window = dialog.window!!
            window.setBackgroundDrawableResource(android.R.color.transparent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * Binds one remedies section's inner items as vertical rows; tapping a row opens either the
     * limit sheet or the details fragment, both with this activity's profileId.
     */
    private inner class RecyclerAdapter(val items: List<Models.RemediesListModel.Details.Item.InnerItem>) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_remedies_list_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val item = items[position]
            holder.txtScore.text = item.scoretext
            holder.txtDescripton.text = item.text
            holder.imgScoreIcon.load(item.iconspath)

            holder.txtDirection.text = item.directionName

            // Both branches set the flag explicitly because holders are recycled: a row reused
            // from a completed item would otherwise keep its strike-through. For example, flags
            // 0x0 or 0x10 (STRIKE_THRU) gives 0x10, and 0x10 and inv(0x10) gives 0x0.
            if (item.completeFlag.equals("Y", true)) {
                System.out.println(":// item id y= " + item.id)

                holder.txtDescripton.paintFlags = holder.txtDescripton.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                System.out.println(":// item id n= " + item.id)

                holder.txtDescripton.paintFlags = holder.txtDescripton.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            // The last row hides its divider; the else branch is needed so a recycled last-row
            // holder shows it again at other positions.
            if (position == items.size - 1) {
                holder.viewDivider.gone()
            } else {
                holder.viewDivider.visible()
            }
            // pointsColor must be a string Color.parseColor accepts, such as "#RRGGBB",
            // "#AARRGGBB" or a known color name; it colours the score and direction text and tints
            // both their backgrounds.
            DrawableCompat.setTint(holder.txtScore.background, Color.parseColor(item.pointsColor))

            holder.txtScore.setTextColor(Color.parseColor(item.pointsColor))
            holder.txtDirection.setTextColor(Color.parseColor(item.pointsColor))
            DrawableCompat.setTint(holder.txtDirection.background, Color.parseColor(item.pointsColor))

            holder.rlRootLayer.setOnClickListener {
                // The limit sheet appears only when the popup flag is "Y" and the item is not
                // complete; a completed item, or one with the popup flag "N", always opens the
                // details fragment instead.
                if (item.directionCompletedPopupFlag.equals("Y", true) && !item.completeFlag.equals("Y", true)) {
                    val bundle = Bundle()
                    // The limit sheet gets the same four keys as the details fragment plus the
                    // message, highlight, background image and icon for the limit screen.
                    bundle.putString("MESSAGE", item.limitMessage)
                    bundle.putString("HIGHLIGHT", item.limitMessageHighLight)
                    bundle.putString("BG_IMAGE", item.limitImagePath)
                    bundle.putString("ICON", item.limitIcon)
                    bundle.putString("Direction", item.direction)
                    bundle.putString("RemediesId", item.id)
                    bundle.putString("ProfileId", profileId)
                    bundle.putString("Type", "Remedies")
                    val limitSheetFragment = RemediesLimitSheetFragment()
                    limitSheetFragment.arguments = bundle
                    limitSheetFragment.show(supportFragmentManager, limitSheetFragment.tag)

                } else {
                    val bundle = Bundle()
                    bundle.putString("Direction", item.direction)
                    bundle.putString("RemediesId", item.id)
                    bundle.putString("ProfileId", profileId)
                    bundle.putString("Type", "Remedies")
                    val detailsFragment = RemediesDetailsFragment()
                    detailsFragment.arguments = bundle
                    detailsFragment.show(supportFragmentManager, detailsFragment.tag)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Looks up each row view once per holder so onBindViewHolder does not search the layout on
         * every bind.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imgScoreIcon = itemView.findViewById<ImageView>(R.id.imgScoreIcon)
            val txtScore = itemView.findViewById<TextView>(R.id.txtScore)
            val txtDescripton = itemView.findViewById<TextView>(R.id.txtDescripton)
            val rlRootLayer = itemView.findViewById<RelativeLayout>(R.id.rlRootLayer)
            val viewDivider = itemView.findViewById<View>(R.id.viewDivider)
            val txtDirection = itemView.findViewById<TextView>(R.id.txtDirection)

        }
    }

    /**
     * Binds one CATEGORIES section as grid cells; tapping a cell opens
     * CategoryRemediesListActivity for that category, and onStart reloads this list when the user
     * comes back.
     */
    private inner class RecyclerCategoryItemAdapter(val items: List<Models.RemediesListModel.Details.Item.InnerItem>) : RecyclerView.Adapter<RecyclerCategoryItemAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_remedies_category_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // If imagePath is null the !! throws before the click listener is set; the catch only
            // logs it, so the cell shows the new title but keeps any image and listener from the
            // holder's earlier binding.
            try {
                val item = items[position]
                holder.txtItemName.text = item.title
                holder.imgPlaces.load(item.imagePath!!)
                holder.llRootLayer.setOnClickListener {
                    val intent = Intent(
                            this@RemediesListActivity,
                            CategoryRemediesListActivity::class.java)
                    // The same profileId that loaded this list is passed on, so the category
                    // screen works on the same profile.
                    intent.putExtra("ProfileId", profileId)
                    intent.putExtra("Category", item.category)
                    startActivity(intent)
                }
            } catch (ex: Exception) {
                Timber.d(ex)
            }

        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Caches the cell's image, title and clickable root for reuse across binds.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imgPlaces = itemView.findViewById<ImageView>(R.id.imgPlaces)
            val txtItemName = itemView.findViewById<TextView>(R.id.txtItemName)
            val llRootLayer = itemView.findViewById<LinearLayout>(R.id.llRootLayer)
        }
    }


}
