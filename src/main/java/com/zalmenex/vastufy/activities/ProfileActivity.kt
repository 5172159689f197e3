/*
 * Shows the user's saved profiles as server-driven sections, with ad sections placed among them,
 * and lets the user open, add or delete a profile. onCreate inflates the binding and records
 * whether the screen came from an ACTION_VIEW intent. onStart calls initView, which wires the
 * click handlers and ends by calling loadData, and then registers a local "UPDATE" receiver that
 * onStop unregisters. loadData rebuilds llContainer from the response's finalList and saves the
 * add-profile flag in prefs for the fab handler. Confirming a delete in the list calls
 * deleteProfiles, which reloads the list on success.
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityProfileBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.LandingSheetFragment
import com.zalmenex.vastufy.fragments.ProfileCreateSheetFragment
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.canOpenUrl
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.startCountAnimation
import com.zalmenex.vastufy.utils.visible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Hosts the profile list screen; its inner adapter reads GOTO and calls deleteProfiles, so these
 * members are shared with the list rows.
 */
class ProfileActivity : BaseActivity() {
    private lateinit var binding: ActivityProfileBinding
    /**
     * True only after onCreate sees an ACTION_VIEW intent with non-null data; the system back
     * press and imgBack then call gotoHomeActivity instead of the normal back behaviour.
     */
    private var isOpenedFromPush: Boolean = false
    /**
     * Re-read from the "GOTO" extra on every initView, and empty when the extra is absent;
     * "CHECK_SCORE" in any case changes the greeting and lets rows with directionPlaceFlag "Y"
     * open ScoreActivity.
     */
    var GOTO = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Intent, data and action must all be present, so a plain launch without a data URI leaves
        // isOpenedFromPush false.
        if (intent != null && intent.data != null && intent.action != null) {
            val action = intent.action
            if (action.equals(Intent.ACTION_VIEW, ignoreCase = true)) {
                // gotoHomeActivity is called only when neither userToken nor boardUserToken holds
                // a value; the flag below is set in either case.
                if (prefs.userToken.isNullOrEmpty() && prefs.boardUserToken.isNullOrEmpty()) {
                    gotoHomeActivity()
                }
                isOpenedFromPush = true
            }
        }
    }

    override fun onBackPressed() {
        if (isOpenedFromPush) {
            gotoHomeActivity()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs on every start, so returning to this screen re-reads GOTO, re-binds the listeners and
     * fetches the list again. Any exception here is printed and swallowed.
     */
    override fun onStart() {
        try {
            super.onStart()
            initView()
            val intentFilter = IntentFilter("UPDATE")
            LocalBroadcastManager.getInstance(this).registerReceiver(compatibleReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pairs with the registration in onStart, so the receiver is active only between onStart and
     * onStop.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(compatibleReceiver)
    }

    private fun initView() {
        try {
            GOTO = intent.getStringExtra("GOTO") ?: ""
            // Compared ignoring case, so "check_score" also switches the greeting to
            // str_check_score.
            if (GOTO.equals("CHECK_SCORE", true)) {
                binding.txtGreetMsg.text = getString(R.string.str_check_score)
            }
            // The count row is made visible only when the server returns both counts; tapping it
            // opens PurchaseFragment.
            binding.llCountLayer.setOnClickListener {
                val purchaseFragment = PurchaseFragment()
                purchaseFragment.show(supportFragmentManager, purchaseFragment.tag)

            }

            binding.imgBack.setOnClickListener {
                if (isOpenedFromPush) {
                    gotoHomeActivity()
                } else {
                    super.onBackPressed()
                }
            }

            // Sets SELECTED_FEATURE first, then picks one of three sheets. Without a userToken it
            // shows LandingSheetFragment. When addprofileFlag is exactly "Y", as saved by the last
            // successful loadData, it shows ProfileCreateSheetFragment with ACTION=INSERT. Any
            // other value shows PurchaseFragment.
            binding.fab.setOnClickListener {
                App.SELECTED_FEATURE = "ADDPROFILE"

                if (prefs.userToken.isNullOrEmpty()) {
                    val landingSheetFragment = LandingSheetFragment()
                    landingSheetFragment.show(supportFragmentManager, landingSheetFragment.tag)
                } else if (prefs.addprofileFlag == "Y"){
                    val bundle = Bundle()
                    bundle.putString("ACTION", "INSERT")
                    val profileCreateSheetFragment = ProfileCreateSheetFragment()
                    profileCreateSheetFragment.arguments = bundle
                    profileCreateSheetFragment.show(supportFragmentManager, profileCreateSheetFragment.tag)
                }else{
                    val purchaseFragment = PurchaseFragment()
                    purchaseFragment.show(supportFragmentManager, purchaseFragment.tag)

                }
            }
            // Called last, after all listeners are set; a failure here is caught by the same
            // handler and only logged.
            loadData()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Shows a non-cancelable dialog whose single button dismisses it. When editEnableFlag equals
     * "Y" ignoring case, the button also opens CompassActivity with the given profileId.
     */
    fun showLimitAlert(title: String, message:String,profileId:String,editEnableFlag:String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
            .setCancelable(false)
            .setNeutralButton(getString(R.string.str_ok)) { dialog, _ ->
                dialog.dismiss()
                if (editEnableFlag.equals("Y",true)){
                    val intent=Intent(this,CompassActivity::class.java)
                    intent.putExtra("ProfileId",profileId)
                    startActivity(intent)
                }

            }
        val dialog = builder.create()
        dialog.show()
    }
    /**
     * Does nothing when no network is available. Otherwise it shows the HUD and enqueues
     * profilesList asynchronously, and both callbacks hide the HUD before anything else.
     */
    private fun loadData() {
        if (this@ProfileActivity.isNetworkAvailable()) {
            ProgressHUD.show(this@ProfileActivity)
            GetRetrofit.api().profilesList().enqueue(object :
                Callback<Models.ProfilesListModel> {
                override fun onResponse(
                    call: Call<Models.ProfilesListModel>,
                    response: Response<Models.ProfilesListModel>
                ) {
                    ProgressHUD.hide()
                    try {
                        // A non-2xx response, a null body or a successFlag other than "Y" leaves
                        // the views from the previous load unchanged.
                        if (response.isSuccessful) {

                            val modeldata = response.body()
                            if (modeldata != null && modeldata.successFlag == "Y") {
                                println(":// model.details.profileCount ${modeldata.details.profileCount}")
                                // With profileCount "2" and maximumCount "5" the label reads
                                // "(2/5)". If either value is null or empty, the count row is
                                // hidden.
                                if (!modeldata.details.profileCount.isNullOrEmpty() && !modeldata.details.maximumCount.isNullOrEmpty()) {
                                    binding.tvProfileCount.text = "(" + "${modeldata.details.profileCount}" + "/" + "${modeldata.details.maximumCount}" + ")"
                                    binding.llCountLayer.visible()
                                }else{
                                    binding.llCountLayer.gone()
                                }
                                binding.txtPremium.text = prefs.premiumTitle
                                binding.txtPremiumDes.text = prefs.premiumSubTitle
                                // Saved so the fab handler can choose between the create sheet and
                                // the purchase sheet without another request.
                                prefs.addprofileFlag = modeldata.details.addprofileFlag
                                // Cleared before the loop so repeated loads from onStart, the
                                // broadcast or a deletion replace the sections instead of stacking
                                // duplicates. Sections are added in finalList order.
                                binding.llContainer.removeAllViews()
                                var resId = 0
                                // Section names are matched ignoring case; a name outside the four
                                // handled here adds no view.
                                for (final in modeldata.details.finalList){
                                    if (final.section.equals("MY_PLACES", true)){
                                        // Inflated without a parent; addView below places it in
                                        // llContainer.
                                        val view: View = layoutInflater.inflate(R.layout.layout_profile_list, null)
                                        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
                                        resId = R.anim.layout_animation
                                        // Each MY_PLACES section gets its own RecyclerView with
                                        // the layout_animation entry animation and a vertical
                                        // LinearLayoutManager.
                                        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(this@ProfileActivity, resId)
                                        recyclerView.itemAnimator = DefaultItemAnimator()
                                        recyclerView.setHasFixedSize(true)
                                        recyclerView.layoutManager = LinearLayoutManager(this@ProfileActivity, LinearLayoutManager.VERTICAL, false)
                                        // The adapter holds only this section's innerItems.
                                        recyclerView.adapter = RecyclerGridAdapter(final.innerItems)
                                        binding.llContainer.addView(view)
                                    }else if(final.section.equals("ADS_IMAGE", true)){

                                        // Added only when adBannerFlag is "Y". The image, URL and
                                        // llBannerAds visibility are set only for adsType "Image";
                                        // otherwise the view is added as inflated.
                                        if (final.adBannerFlag.equals("Y",true)){
                                            var adsUrl = ""
                                            val view: View = layoutInflater.inflate(R.layout.layout_banner_ads, null)
                                            val imgAds: ImageView = view.findViewById(R.id.imgAds)
                                            val llBannerAds: LinearLayout = view.findViewById(R.id.llBannerAds)
                                            if (!final.items.adsType.isNullOrEmpty() && final.items.adsType?.equals("Image", true) == true) {
                                                imgAds.load(final.items.imagePath!!)
                                                adsUrl = final.items.adsUrl
                                                llBannerAds.visible()
                                            }
                                            // The listener reads adsUrl when clicked, which is
                                            // still "" when the image branch above was skipped.
                                            imgAds.setOnClickListener {
                                               this@ProfileActivity.canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                            println(":// banner add ${final.section}")
                                        }
                                    }else if(final.section.equals("ADS_BUTTON", true)){
                                        // Added only when adButtonFlag is "Y". The title and URL
                                        // are copied only for adsType "Button"; otherwise the
                                        // button keeps its layout text and clicking it passes an
                                        // empty URL.
                                        if (final.adButtonFlag.equals("Y",true)){
                                            var adsUrl = ""
                                            val view: View = layoutInflater.inflate(R.layout.layout_button_ads, null)
                                            val btnAds: TextView = view.findViewById(R.id.btnAds)
                                            if(final.items.adsType?.equals("Button", true) == true){
                                                btnAds.text = final.items.adsTitle
                                                adsUrl = final.items.adsUrl
                                            }
                                            btnAds.setOnClickListener {
                                                this@ProfileActivity.canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    }else if(final.section.equals("ADS_TEXT", true)){
                                        // Added only when adTextFlag is "Y". adsTitle fills both
                                        // the app name and the button label, and the fields are
                                        // set without checking adsType.
                                        if (final.adTextFlag.equals("Y",true)){
                                            var adsUrl = ""
                                            val view: View = layoutInflater.inflate(R.layout.layout_appopen_ad, null)
                                            val txtAppName: TextView = view.findViewById(R.id.txtAppName)
                                            val txtShortDes: TextView = view.findViewById(R.id.txtShortDes)
                                            val btnOpen: TextView = view.findViewById(R.id.btnOpen)
                                            val imgAppLogo: ImageView = view.findViewById(R.id.imgAppLogo)
                                            txtAppName.text = final.items.adsTitle
                                            txtShortDes.text = final.items.adsSubTitle
                                            btnOpen.text = final.items.adsTitle
                                            imgAppLogo.load(final.items.imagePath!!)
                                            adsUrl = final.items.adsUrl
                                            btnOpen.setOnClickListener {
                                                this@ProfileActivity.canOpenUrl(adsUrl)
                                            }
                                            binding.llContainer.addView(view)
                                        }
                                    }
                                    resId = R.anim.layout_animation
                                    val layoutAnimationController = AnimationUtils.loadLayoutAnimation(this@ProfileActivity, resId)
                                }

                            }
                        }
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }

                // A network or parsing failure is only logged, so the previously built sections
                // stay on screen.
                override fun onFailure(call: Call<Models.ProfilesListModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    /**
     * Declared inner so that row clicks can read GOTO, start activities and call deleteProfiles on
     * the activity.
     */
    private inner class RecyclerGridAdapter(val items: List<Models.ProfilesListModel.Details.Final.InnerItem>) :
        RecyclerView.Adapter<RecyclerGridAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.prorile_list_item))
        }

        /**
         * Exceptions while binding one row are logged and leave that row partly bound.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val item = items[position]
                holder.txtClient.text = item.profileName
                holder.txtLastUpdated.text = item.lastUpdated.dateDisplayText
                // Animates txtScore up to item.score.
                holder.txtScore.startCountAnimation(holder.txtScore, item.score)
                holder.llRootLayer.setOnClickListener {
                    println(":// directins flag ${item.directionPlaceFlag}")
                    // GOTO is read when the row is tapped, so it reflects the most recent
                    // initView.
                    if (GOTO.equals("CHECK_SCORE", true) && item.directionPlaceFlag.equals("Y", true)) {
                        val intent = Intent(this@ProfileActivity, ScoreActivity::class.java)
                        intent.putExtra("ProfileId", item.profileId)
                        startActivity(intent)
                    } else {
                        // Outside the score path, both branches open CompassActivity with
                        // ProfileId. They add OPEN=TIPS when directionPlaceFlag is "N".
                        if (item.editEnableFlag.equals("Y",true)){
                            val intent = Intent(this@ProfileActivity, CompassActivity::class.java)
                            intent.putExtra("ProfileId", item.profileId)
                            if (item.directionPlaceFlag.equals("N",true)){
                                intent.putExtra("OPEN", "TIPS")
                            }
                            startActivity(intent)
                        }else{
                            val intent = Intent(this@ProfileActivity, CompassActivity::class.java)
                            intent.putExtra("ProfileId", item.profileId)
                            if (item.directionPlaceFlag.equals("N",true)){
                                intent.putExtra("OPEN", "TIPS")
                            }
                            startActivity(intent)
                        }

                    }
                }
                // The delete icon shows on every row. The dialog names the profile; "yes" calls
                // deleteProfiles with its id, and "no" only closes the dialog.
                holder.imgDeleteIcon.visible()
                holder.imgDeleteIcon.setOnClickListener {
                    AlertDialog.Builder(this@ProfileActivity).setTitle(getString(R.string.str_confirm))
                        .setMessage(item.profileName)
                        .setPositiveButton(getString(R.string.str_yes)) { _, _ -> deleteProfiles(item.profileId) }
                        .setNegativeButton(getString(R.string.str_no), null).show()
                }
                // Only the last row hides its divider; with 3 items, positions 0 and 1 show it and
                // position 2 hides it. Both branches are set because holders are reused for other
                // positions.
                if (position == items.size - 1) {
                    holder.viewDivider.gone()
                } else {
                    holder.viewDivider.visible()
                }

            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Looks up the row views once per holder so rebinding does not search the view tree again.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtClient: TextView
            val llRootLayer: LinearLayout
            val txtLastUpdated: TextView
            val txtScore: TextView
            val viewDivider: View
            val imgDeleteIcon: ImageView

            init {
                txtClient = v.findViewById(R.id.txtClient)
                txtLastUpdated = v.findViewById(R.id.txtLastUpdated)
                txtScore = v.findViewById(R.id.txtScore)
                llRootLayer = v.findViewById(R.id.llRootLayer)
                viewDivider = v.findViewById(R.id.viewDivider)
                imgDeleteIcon = v.findViewById(R.id.imgDeleteIcon)
            }
        }
    }

    /**
     * Registered for local "UPDATE" broadcasts between onStart and onStop; each broadcast
     * refetches the whole list through loadData.
     */
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                loadData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Does nothing offline. Otherwise it shows the HUD and enqueues deleteProfile for the id, and
     * both callbacks hide the HUD.
     */
    private fun deleteProfiles(profileId: String) {
        if (NativeUtils.isNetworkAvailable(this)) {
            ProgressHUD.show(this)
            GetRetrofit.api().deleteProfile(profileId).enqueue(object : Callback<Models.GeneralModel> {
                override fun onResponse(call: Call<Models.GeneralModel>, response: Response<Models.GeneralModel>) {
                    ProgressHUD.hide()
                    try {
                        if (response.isSuccessful) {
                            // The success flag is read from the body's details, not from the top
                            // level as in loadData.
                            val modeldata = response.body()!!.details
                            if (modeldata.successFlag == "Y") {
                                println(":// profile deleted successfully")
                                // Reloading rebuilds every section and refreshes the "(count/max)"
                                // label and the saved add-profile flag.
                                loadData()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }

                // Failure is only logged; the list is not reloaded, so the row stays on screen.
                override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }
}
