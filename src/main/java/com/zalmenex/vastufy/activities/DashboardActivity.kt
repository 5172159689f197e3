/*
 * Runs the dashboard screen. In onCreate it handles ACTION_VIEW deep links, whose URI host picks
 * either the tips sheet or the places/profile screen. Each onStart calls initViews, which fetches
 * settings from the server through loadData, copies the response fields into prefs and rebuilds
 * llContainer with one inflated view per settings item; ITEMSECTIONS items become a two-column
 * grid whose taps pass through login, profile and place checks. A local "UPDATE" broadcast,
 * registered from onStart to onStop, triggers another reload. remediesFlow and checkScoreFlow read
 * the flags that loadData writes, so they follow the last successful settings response.
 */
package com.zalmenex.vastufy.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityDashboardBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fcmpush.NotificationsPermissionActivity
import com.zalmenex.vastufy.fragments.LandingSheetFragment
import com.zalmenex.vastufy.fragments.LoginSheetFragment
import com.zalmenex.vastufy.fragments.ProfileCreateSheetFragment
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.fragments.UserTipsFragment
import com.zalmenex.vastufy.fragments.ZoneSheetFragment
import com.zalmenex.vastufy.models.Models.GeneralModel
import com.zalmenex.vastufy.models.Models.PurchaseModel
import com.zalmenex.vastufy.models.Models.SettingsModel
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.canOpenUrl
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.gotoActivity
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.visible
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class DashboardActivity : BaseActivity() {
    /**
     * Assigned in onCreate before anything else; the receiver, the click listeners and the network
     * callbacks all read it, so they depend on onCreate having run.
     */
    private lateinit var binding: ActivityDashboardBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Deep links are handled only here, and only when the launching intent has both data and
        // an action. For example, a VIEW intent with host usertips and query type=tips opens the
        // tips sheet.
        if(intent!=null && intent.data!=null && intent.action!=null) {
            if (intent.action!!.equals(Intent.ACTION_VIEW, true)) {
                // A null or empty host becomes "", which matches no branch of the when below, so
                // nothing opens.
                val tipText = if(!intent.data?.host.isNullOrEmpty()){
                    intent.data?.host
                }else{
                    ""
                }
                println(":// tips $tipText")
                // The host is matched case-sensitively by when, while the type query parameter
                // below is compared ignoring case.
                when (tipText) {
                    "usertips" -> {
                        val tips = intent.data?.getQueryParameter("type")
                        // getQueryParameter can return null; the nullable equals then returns
                        // false and no sheet opens.
                        if (tips.equals("TIPS", true)) {
                            val bottomFragment = UserTipsFragment()
                            bottomFragment.show(supportFragmentManager, bottomFragment.tag)
                        }
                    }
                    "myplaces" -> {
                        // Either the user token or the board token counts as signed in here; with
                        // neither, the create-profile sheet is shown.
                        if (prefs.userToken.isNotEmpty() || prefs.boardUserToken.isNotEmpty()) {
                            startActivity(Intent(this, ProfileActivity::class.java))
                        } else {
                            val loginBottomFragment = ProfileCreateSheetFragment()
                            loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
                        }
                    }
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // remediesFlow sets SELECTED_FEATURE before leaving this screen, so coming back from a
        // stopped state resets it to "".
        App.SELECTED_FEATURE = ""
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to the screen refetches settings and rebuilds the
        // sections.
        try {
            initViews()
            val uiUpdate = IntentFilter("UPDATE")
            // Registered here and unregistered in onStop, so UPDATE broadcasts reach this screen
            // only while it is started; the two calls must stay paired.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(compatibleReceiver, uiUpdate)
            // On API 33 and above this branch leaves notificationScreen unchanged, so the
            // permission screen opens on every start while the flag stays false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                if(!prefs.notificationScreen){
                    gotoActivity(NotificationsPermissionActivity::class)
                }
            }else{
                // On older versions the flag is set before sending, so the token is sent once no
                // matter how the request ends.
                if(!prefs.notificationScreen){
                    prefs.notificationScreen = true
                    sendToken()
                }
            }
        } catch (ex: Exception) {
            // Any exception, including one from initViews, is only logged, which can leave the
            // screen partly set up and the receiver unregistered.
            Timber.d(ex)
        }
    }

    /**
     * Handles local "UPDATE" broadcasts by reloading settings and switching the login layer right
     * away from the current userToken; the loadData callback switches both layers again when the
     * response arrives.
     */
    var compatibleReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    println(":// compatibleReceiver login ${prefs.userToken}")
                    loadData()
                    if(prefs.userToken.isNullOrEmpty()) {
                        binding.llLoginLayer.visible()
                    }else{
                        binding.llLoginLayer.gone()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

    override fun onStop() {
        try {
            // The try keeps an exception from super.onStop or unregisterReceiver from crashing the
            // activity; it is only logged.
            super.onStop()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(compatibleReceiver)
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    override fun onPause() {
        super.onPause()
        println(":// pause ${prefs.masterProfileId}")
    }

    override fun onResume() {
        super.onResume()
        println(":// resume ${prefs.masterProfileId}")
    }

    /**
     * Sets the login layers from the cached token immediately, binds the premium texts and click
     * handlers, and then sends any pending purchase or push token.
     */
    private fun initViews() {
        try {
            loadData()
            if(prefs.userToken.isNullOrEmpty()) {
                binding.llLoginLayer.visible()
                binding.llUserLogedInLayer.gone()
            }else{
                binding.llLoginLayer.gone()
                binding.llUserLogedInLayer.visible()
            }

            // loadData is asynchronous, so these titles come from prefs written by an earlier
            // response; a freshly fetched title appears only on the next initViews.
            binding.txtPremium.text = prefs.settingsPremiumTitle
            binding.txtPremiumDes.text = prefs.settingsPremiumSubTitle
            binding.rlPremium.setOnClickListener{
                val purchaseFragment = PurchaseFragment()
                purchaseFragment.show(supportFragmentManager, purchaseFragment.tag)
            }
            binding.txtLogin.setOnClickListener{
                val loginBottomFragment = LoginSheetFragment()
                loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
            }
            // A non-empty purchaseItems means a purchase not yet stored on the server;
            // purchaseData clears it only after the server confirms.
            if(prefs.purchaseItems.isNotEmpty()){
                purchaseData()
            }

            // The upload needs an FCM token and either user token, and it runs only when tokenSent
            // equals "N" ignoring case; any other value, including "", skips it.
            if(prefs.fcmToken.isNotEmpty() && (prefs.userToken.isNotEmpty() || prefs.boardUserToken.isNotEmpty())) {
                if(prefs.tokenSent.equals("N", true)) {
                    addPushToken()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Picks the remedies route in order: no primary profile, then no primary place, then more than
     * one profile, then login, subscription or purchase. The "Y" checks are case-sensitive. For
     * example, primaryProfileFlag "Y" with primaryPlacesFlag "" opens CompassActivity without the
     * OPEN extra.
     */
    fun remediesFlow() {
        if (!prefs.primaryProfileFlag.equals("Y")) {
            val loginBottomFragment = ProfileCreateSheetFragment()
            loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
        } else {
            if (!prefs.primaryPlacesFlag.equals("Y")) {
                val intent = Intent(this, CompassActivity::class.java)
                // The OPEN=TIPS extra is added only when the places flag is "N" ignoring case; any
                // other non-"Y" value opens the compass without it.
                if (prefs.primaryPlacesFlag.equals("N", true)) {
                    intent.putExtra("OPEN", "TIPS")
                }
                startActivity(intent)
            } else {
                App.SELECTED_FEATURE = "REMEDIES_PROFILES_LIST"
                // toInt throws NumberFormatException for a non-numeric profileCount, and no try
                // surrounds this call. A count of "2" opens the profile list, while "1" or "0"
                // goes on to the token and subscription checks.
                if (prefs.profileCount.toInt() > 1) {
                    startActivity(Intent(this, RemediesProfileListActivity::class.java))
                } else {
                    // The grid's REMEDIES tap checks userToken before calling this method, so on
                    // that path this check always passes.
                    if (prefs.userToken.isEmpty()) {
                        val loginBottomFragment = LandingSheetFragment()
                        loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
                    } else if (prefs.subscriptionFlag.equals("Y", true)) {
                        val intent = Intent(this, RemediesListActivity::class.java)
                        intent.putExtra("ProfileId", prefs.masterProfileId)
                        startActivity(intent)
                    } else {
                        // The feature marker stays set while the purchase sheet is open; onRestart
                        // clears it when the user comes back to this screen.
                        App.SELECTED_FEATURE = "REMEDIES_PROFILES_LIST"
                        val purchaseFragment = PurchaseFragment()
                        purchaseFragment.show(supportFragmentManager, purchaseFragment.tag)
                    }
                }
            }
            println(":// prefs.profileCount ${prefs.profileCount}")
        }
    }

    /**
     * Uses the same profile and place gating as remediesFlow. Past the first branch
     * primaryProfileFlag is already "Y", so only primaryPlacesFlag decides between CompassActivity
     * and ProfileActivity.
     */
    fun checkScoreFlow() {
        if (!prefs.primaryProfileFlag.equals("Y")) {
            val loginBottomFragment = ProfileCreateSheetFragment()
            loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
        } else if (!prefs.primaryPlacesFlag.equals("Y") && prefs.primaryProfileFlag.equals("Y")) {
            println(":// prefs.PrimaryPlacesFlag ${prefs.primaryPlacesFlag}")
            println(":// prefs.PrimaryProfileFlag ${prefs.primaryProfileFlag}")
            val intent = Intent(this, CompassActivity::class.java)
            if (prefs.primaryPlacesFlag.equals("N", true)) {
                intent.putExtra("OPEN", "TIPS")
            }
            startActivity(intent)
        } else {
            // The GOTO extra set to CHECK_SCORE is the only difference from the plain
            // ProfileActivity launch used by the PROFILE tile.
            val intent = Intent(this, ProfileActivity::class.java)
            intent.putExtra("GOTO", "CHECK_SCORE")
            startActivity(intent)
        }
    }

    /**
     * Does nothing without a network, so no HUD appears and the existing sections stay. Otherwise
     * it shows the HUD, and each callback path hides it again.
     */
    private fun loadData() {
        if (this.isNetworkAvailable()) {
            ProgressHUD.show(this)
            GetRetrofit.api().getSettings()
                .enqueue(object : Callback<SettingsModel> {
                    override fun onResponse(
                        call: Call<SettingsModel>,
                        response: Response<SettingsModel>
                    ) {
                        ProgressHUD.hide()
                        try {
                            if (response.isSuccessful) {
                                val settingsModel: SettingsModel? = response.body()
                                if (settingsModel != null && settingsModel.successFlag.equals("Y")) {
                                    // Clearing llContainer before adding sections keeps repeated
                                    // reloads (each onStart and each UPDATE broadcast) from
                                    // stacking duplicates. A failed or non-"Y" response keeps the
                                    // old sections.
                                    binding.llContainer.removeAllViews()
                                    prefs.profileCount = settingsModel.details.profileCount
                                    prefs.maxProfileCount = settingsModel.details.maxmumCount
                                    prefs.shareText = settingsModel.details.shareText
                                    prefs.shareSubject = settingsModel.details.shareSubject
                                    prefs.reportEmail = settingsModel.details.reportEmail
                                    prefs.privacyPolicy = settingsModel.details.privacyPolicy
                                    prefs.learnMoreLink = settingsModel.details.learnMoreLink
                                    prefs.subscriptionFlag = settingsModel.details.subscriptionFlag
                                    prefs.subscriptionText = settingsModel.details.subscriptionText
                                    prefs.subscriptionTitle = settingsModel.details.subscriptionTitle
                                    prefs.settingsPremiumTitle = settingsModel.details.settingsPremiumTitle
                                    prefs.settingsPremiumSubTitle = settingsModel.details.settingsPremiumSubTitle
                                    prefs.masterProfileId = settingsModel.details.masterProfileId
                                    prefs.noCompassSupport = settingsModel.details.noCompassSupport
                                    prefs.facebookLink = settingsModel.details.facebook
                                    prefs.instaLink = settingsModel.details.instagram
                                    val gson = Gson()
                                    // deleteAccountSet is stored as a Gson JSON string; readers
                                    // must parse it back into the same type.
                                    val myJson = gson.toJson(settingsModel.details.deleteAccountSet)
                                    prefs.deleteAccountSet = myJson
                                    prefs.primaryProfileFlag = settingsModel.details.primaryProfileFlag
                                    prefs.primaryPlacesFlag = settingsModel.details.primaryPlacesFlag
                                    prefs.logoutFlag = settingsModel.details.logoutFlag

                                    // The premium titles are overwritten only when the response
                                    // has them, so a null keeps the previous values.
                                    settingsModel.details.premiumTitle?.let {
                                        prefs.premiumTitle = it
                                    }
                                    settingsModel.details.premiumSubTitle?.let {
                                        prefs.premiumSubTitle = it
                                    }
                                    // The logout check is case-sensitive, and building the
                                    // sections continues after NativeUtils.logout returns.
                                    if (prefs.logoutFlag.equals("Y")) {
                                        NativeUtils.logout(this@DashboardActivity)
                                    }
                                    // about is updated only when it is non-null and non-empty.
                                    settingsModel.details.about?.let  {
                                        if (it.isNotEmpty()) {
                                            prefs.about = it
                                        }
                                    }
                                    // Each item's section picks a layout, compared ignoring case.
                                    // Unknown sections are skipped, and sections are added to
                                    // llContainer in response order.
                                    for (item in settingsModel.details.items) {
                                        if (item.section.equals("DAYWISHES", true)) {
                                            // The view is inflated without a parent, so the
                                            // layout_* attributes on its root are not turned into
                                            // layout params; addView supplies the container's
                                            // defaults.
                                            val rootView = layoutInflater.inflate(
                                                R.layout.layout_dashboard_greets,
                                                null
                                            )
                                            val txtGreetMsg: TextView =
                                                rootView.findViewById(R.id.txtGreetMsg)
                                            val txtDate: TextView = rootView.findViewById(R.id.txtDate)
                                            val imgSettings: ImageView =
                                                rootView.findViewById(R.id.imgSettings)
                                            txtGreetMsg.text = item.title
                                            txtDate.text = item.subText
                                            // The settings icon inside the greeting card opens
                                            // SettingsActivity.
                                            imgSettings.setOnClickListener {
                                                startActivity(
                                                    Intent(
                                                        this@DashboardActivity,
                                                        SettingsActivity::class.java
                                                    )
                                                )
                                            }
                                            binding.llContainer.addView(rootView)
                                        } else  if (item.section.equals("ITEMSECTIONS", true)) {
                                            val rootView = layoutInflater.inflate(
                                                R.layout.layout_dashboard_list,
                                                null
                                            )
                                            val recyclerView: RecyclerView =
                                                rootView.findViewById(R.id.recyclerView)
                                            val context = recyclerView.context
                                            val controller =
                                                AnimationUtils.loadLayoutAnimation(
                                                    context,
                                                    R.anim.layout_animation
                                                )
                                            // The layout animation plays when the grid first lays
                                            // out its items.
                                            recyclerView.layoutAnimation = controller
                                            recyclerView.itemAnimator = DefaultItemAnimator()
                                            recyclerView.setHasFixedSize(true)
                                            // Two columns: for example, five inner items fill
                                            // three rows, and the last row holds a single tile.
                                            recyclerView.layoutManager = GridLayoutManager(
                                                this@DashboardActivity,
                                                2
                                            )
                                            val mAdapter =
                                                RecyclerGridAdapter(
                                                    item.innerItems
                                                )
                                            recyclerView.adapter = mAdapter
                                            binding.llContainer.addView(rootView)
                                        } else if (item.section.equals("ADS_IMAGE", true)) {
                                            // The banner is added only when adBannerFlag is "Y".
                                            // The image is loaded and llBannerAds made visible
                                            // only when adsType is "Image"; otherwise the view is
                                            // still added, with ads_url left "" and llBannerAds
                                            // not made visible.
                                            if (item.adBannerFlag.equals("Y", true)) {
                                                val rootView = layoutInflater.inflate(
                                                    R.layout.layout_banner_ads,
                                                    null
                                                )
                                                val imgAds: ImageView = rootView.findViewById(R.id.imgAds)
                                                val llBannerAds: LinearLayout = rootView.findViewById(R.id.llBannerAds)
                                                // The click lambda captures this var, so it opens
                                                // whatever URL was assigned before the tap.
                                                var ads_url = ""
                                                if (item.items.adsType != null) {
                                                    if (item.items.adsType.equals("Image", true)) {
                                                        // A null imagePath throws here. The outer catch then
                                                        // ends the loop, so later sections are not added and
                                                        // the login layer update below is skipped.
                                                        imgAds.load(item.items.imagePath!!)
                                                        ads_url = item.items.adsUrl

                                                        llBannerAds.visible()
                                                    }
                                                }
                                                imgAds.setOnClickListener {
                                                    this@DashboardActivity.canOpenUrl(ads_url)
                                                }
                                                binding.llContainer.addView(rootView)
                                                println(":// banner add ${item.section}")
                                            }
                                        } else if (item.section.equals("ADS_BUTTON", true)) {
                                            // The button is added only when adButtonFlag is "Y";
                                            // its text and URL are set only when adsType is
                                            // "Button" ignoring case.
                                            if (item.adButtonFlag.equals("Y", true)) {
                                                val rootView = layoutInflater.inflate(
                                                    R.layout.layout_button_ads,
                                                    null
                                                )
                                                val btnAds: TextView = rootView.findViewById(R.id.btnAds)
                                                var ads_url = ""
                                                if (item.items.adsType != null) {
                                                    if (item.items.adsType.equals("Button", true)) {
                                                        btnAds.text = item.items.adsTitle
                                                        ads_url = item.items.adsUrl
                                                    }
                                                }
                                                btnAds.setOnClickListener {
                                                    this@DashboardActivity.canOpenUrl(ads_url)
                                                }
                                                binding.llContainer.addView(rootView)
                                            }
                                        } else if (item.section.equals("ADS_TEXT", true)) {
                                            // Unlike the banner and button sections, this one
                                            // ignores adsType. adsTitle fills both the app name
                                            // and the button label.
                                            if (item.adTextFlag.equals("Y", true)) {
                                                val rootView = layoutInflater.inflate(
                                                    R.layout.layout_appopen_ad,
                                                    null
                                                )
                                                val txtAppName =
                                                    rootView.findViewById(R.id.txtAppName) as TextView
                                                val txtShortDes =
                                                    rootView.findViewById(R.id.txtShortDes) as TextView
                                                val btnOpen =
                                                    rootView.findViewById(R.id.btnOpen) as TextView
                                                val imgAppLogo =
                                                    rootView.findViewById(R.id.imgAppLogo) as ImageView
                                                var ads_url = ""

                                                txtAppName.text = item.items.adsTitle
                                                txtShortDes.text = item.items.adsSubTitle
                                                btnOpen.text = item.items.adsTitle

                                                // A null imagePath throws here, with the same effect
                                                // as in the banner case: the loop stops and later
                                                // sections are missing.
                                                imgAppLogo.load(item.items.imagePath!!)
                                                ads_url = item.items.adsUrl


                                                btnOpen.setOnClickListener {
                                                    this@DashboardActivity.canOpenUrl(ads_url)
                                                }
                                                binding.llContainer.addView(rootView)
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs for any response that reaches this point, successful or not,
                            // and sets both layers from the token as it is now, which may have
                            // changed during logout.
                            if(prefs.userToken.isNullOrEmpty()) {
                                binding.llLoginLayer.visible()
                                binding.llUserLogedInLayer.gone()
                            }else{
                                binding.llLoginLayer.gone()
                                binding.llUserLogedInLayer.visible()
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    // On a transport failure only the HUD is hidden; the sections and layers stay
                    // as they were.
                    override fun onFailure(call: Call<SettingsModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }
    /**
     * Sets tokenSent to "Y" on any HTTP success without reading the body; otherwise it stays "N"
     * and initViews tries again on the next onStart.
     */
    private fun addPushToken() {
        if (NativeUtils.isNetworkAvailable(App.appContext)) {
            GetRetrofit.api().addPushToken(prefs.fcmToken)
                .enqueue(object : Callback<GeneralModel> {
                    override fun onResponse(
                        call: Call<GeneralModel>,
                        response: Response<GeneralModel>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                prefs.tokenSent = "Y"
                                println(":// token sent successfully ")
                            }
                        } catch (e: Exception) {

                        }
                    }

                    override fun onFailure(call: Call<GeneralModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }
    /**
     * Sends the stored purchaseItems and clears them only when successFlag is exactly "Y"; any
     * other outcome keeps them for a retry on the next initViews.
     */
    private fun purchaseData() {
        if (this.isNetworkAvailable()) {
            GetRetrofit.api().storePurchase(prefs.purchaseItems)
                .enqueue(object : Callback<PurchaseModel?> {
                    override fun onResponse(
                        call: Call<PurchaseModel?>,
                        response: Response<PurchaseModel?>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                val model: PurchaseModel? = response.body()
                                if (model != null && model.successFlag.equals("Y")) {
                                    println(":// purchased successfully DashboardActivity ")
                                    prefs.purchaseItems = ""
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    override fun onFailure(call: Call<PurchaseModel?>, t: Throwable) {
                        Timber.d(t)
                    }
                })
        }
    }
    /**
     * Sends the FCM token without a network check and ignores both callbacks; onStart calls it
     * only once, before API 33.
     */
    private fun sendToken() {
        GetRetrofit.api().addPushToken(prefs.fcmToken)
            .enqueue(object : Callback<GeneralModel> {
                override fun onResponse(
                    call: Call<GeneralModel>,
                    response: Response<GeneralModel>
                ) {
                }

                override fun onFailure(call: Call<GeneralModel>, t: Throwable) {
                }
            })
    }

    /**
     * An inner class, so it can start activities and show sheets through the activity's
     * supportFragmentManager. Each tile's key decides what a tap opens.
     */
    private inner class RecyclerGridAdapter(val items: List<SettingsModel.Details.InnerItem>) : RecyclerView.Adapter<RecyclerGridAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_menu_list_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val item = items[position]
            // A null imagePath leaves the icon empty.
            holder.imgIcon.load(item.imagePath)
            holder.txtTitle.text = item.title

            // Keys are compared case-sensitively, and an unknown key does nothing. CHECK_SCORE,
            // REMEDIES and PROFILE need userToken; the board token is not considered here, unlike
            // in the deep-link path.
            holder.llRootLayer.setOnClickListener { v->
                if(item.key == "SETTINGS"){
                    startActivity(Intent(this@DashboardActivity, SettingsActivity::class.java))
                }else if(item.key == "CHECK_SCORE"){
                    if (prefs.userToken.isEmpty()) {
                        val loginBottomFragment = LandingSheetFragment()
                        loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
                    } else {
                        checkScoreFlow()
                    }
                }else if(item.key == "APPS"){
                    startActivity(Intent(this@DashboardActivity, OurAppsListActivity::class.java))
                }else if(item.key == "TIPS"){
                    val zoneBottomFragment = ZoneSheetFragment()
                    zoneBottomFragment .show(supportFragmentManager, zoneBottomFragment.tag)
                }else if(item.key == "REMEDIES"){
                    if (prefs.userToken.isEmpty()) {
                        val loginBottomFragment = LandingSheetFragment()
                        loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
                    }else{
                        remediesFlow()
                    }
                }else if(item.key == "PROFILE"){
                    if (prefs.userToken.isEmpty()) {
                        val loginBottomFragment = LandingSheetFragment()
                        loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
                    } else if (!prefs.primaryProfileFlag.equals("Y")) {
                        val loginBottomFragment = ProfileCreateSheetFragment()
                        loginBottomFragment.show(supportFragmentManager, loginBottomFragment.tag)
                    } else if (!prefs.primaryPlacesFlag.equals("Y") && prefs.primaryProfileFlag.equals("Y")) {
                        println(":// prefs.PrimaryPlacesFlag ${prefs.primaryPlacesFlag}")
                        println(":// prefs.PrimaryProfileFlag ${prefs.primaryProfileFlag}")
                        val intent = Intent(this@DashboardActivity, CompassActivity::class.java)
                        if (prefs.primaryPlacesFlag.equals("N", true)) {
                            intent.putExtra("OPEN", "TIPS")
                        }
                        startActivity(intent)
                    } else {
                        startActivity(Intent(this@DashboardActivity, ProfileActivity::class.java))
                    }
                }else if(item.key == "SIGNIFICANCE"){
                    startActivity(Intent(this@DashboardActivity, SignificanceListActivity::class.java))
                }
            }

        }


        /**
         * Looks up the tile's views once per holder, so onBindViewHolder only sets the content and
         * the click listener.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgIcon: ImageView = v.findViewById(R.id.imgIcon)
            val txtTitle: TextView = v.findViewById(R.id.txtTitle)
            val llRootLayer: RelativeLayout = v.findViewById(R.id.llRootLayer)
        }
    }
}
