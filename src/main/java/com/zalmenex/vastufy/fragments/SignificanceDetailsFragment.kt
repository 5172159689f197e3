/*
 * Builds a bottom sheet of significance details for one direction: it fetches a model through
 * Retrofit with the "Key" argument and inflates one view per returned item into a vertical
 * container. initViews reads the arguments, wires the close and buy-now actions, then calls
 * loadData. loadData clears the container and picks a layout for each item by its section string,
 * filling grid and vertical RecyclerViews through the two inner adapters. A local broadcast with
 * action "UPDATE" reruns loadData, but only while the fragment is between onStart and onStop. The
 * user token and subscription flag in prefs decide whether buy-now shows and what the read-more
 * link does.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetSignificanceDetailsBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.canOpenUrl
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Sheet fragment whose whole body is rebuilt from the server response on each load; arguments,
 * prefs and one local broadcast are its only inputs.
 */
class SignificanceDetailsFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; lateinit means initViews and the network callbacks must not run
     * before the view is inflated, or the access throws.
     */
    private lateinit var binding: SheetSignificanceDetailsBinding


    /**
     * Rebuilds the sheet on every "UPDATE" local broadcast; any exception from loadData is caught
     * and printed here, so a failed reload does not escape onReceive.
     */
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                System.out.println(":// compatibleReceiver ")
                loadData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Read from the "Key" argument in initViews, falling back to an empty string, and sent as the
     * only parameter of significanceList on every load.
     */
    var directionsKey = ""
    /**
     * Read from the "Name" argument; the DIRECTIONTEXT header shows this value rather than any
     * name from the response.
     */
    var directionsName = ""

    /**
     * setStyle only takes effect before the dialog is created, so the custom sheet theme is
     * applied here in onCreate ahead of onCreateDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme
        );
    }

    /**
     * BottomSheetDialogFragment creates a BottomSheetDialog, which makes the cast hold; the show
     * listener is attached before the dialog is returned so that it fires on the first show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded once it is shown
        bottomSheetDialog.setOnShowListener(DialogInterface.OnShowListener {
            // design_bottom_sheet is the frame the Material library wraps around the content; it
            // is looked up inside the listener because the sheet views are set up by the time the
            // dialog shows.
            val parentLayout = (it as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            // STATE_EXPANDED skips the collapsed peek height, so the whole list opens at full
            // height instead of partly hidden.
            BottomSheetBehavior.from(parentLayout ?: FrameLayout(requireContext())).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        return bottomSheetDialog
    }

    /**
     * Inflated with the activity's inflater and no parent; the binding root becomes the fragment
     * view and the sheet dialog hosts it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            SheetSignificanceDetailsBinding.inflate(requireActivity().layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews touches binding views, so it has to run after onCreateView has assigned
        // binding.
        initViews()
    }

    /**
     * Arguments must be read before loadData, because loadData sends directionsKey; everything
     * sits in one try, so an exception is logged to Timber and the remaining setup steps are
     * skipped.
     */
    private fun initViews() {
        try {
            directionsKey = arguments?.getString("Key") ?: ""
            directionsName = arguments?.getString("Name") ?: ""

            binding.imgClose.setOnClickListener {
                dismiss()
            }
            // The subscription check ignores case, so both "Y" and "y" hide the buy-now text; any
            // other value, including empty, shows it.
            if (prefs.subscriptionFlag.equals("Y", true)) {
                binding.txtBuyNow.gone()
            } else {
                binding.txtBuyNow.visible()
            }

            // Stores "SIGNIFICANCE" in the shared App.SELECTED_FEATURE before opening a sheet;
            // with no user token the landing sheet opens, otherwise the purchase sheet.
            binding.txtBuyNow.setOnClickListener {
                App.SELECTED_FEATURE = "SIGNIFICANCE"
                if (prefs.userToken.isEmpty()) {
                    LandingSheetFragment().let {
                        it.show(activity?.supportFragmentManager!!, it.tag)
                    }
                } else {
                    PurchaseFragment().let {
                        it.show(activity?.supportFragmentManager!!, it.tag)
                    }
                }
            }

            // First load; later loads come only from the UPDATE receiver.
            loadData()

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Registration here and unregistration in onStop keep the receiver active only while the
     * fragment is started; LocalBroadcastManager.getInstance returns one process-wide instance, so
     * the activity context only locates it.
     */
    override fun onStart() {
        try {
            super.onStart()
            val intentFilter = IntentFilter()
            intentFilter.addAction("UPDATE")
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(compatibleReceiver, intentFilter)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Unregisters the receiver registered in onStart; an exception is printed and otherwise
     * ignored.
     */
    override fun onStop() {
        try {
            super.onStop()
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(compatibleReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * With no network this does nothing at all: no progress HUD, no message, and any content
     * already in the container stays. Otherwise the HUD shows and the call is enqueued, and both
     * Retrofit callbacks hide the HUD again. Retrofit on Android delivers these callbacks on the
     * main thread, so they update the views directly.
     */
    private fun loadData() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            GetRetrofit.api().significanceList(directionsKey)
                .enqueue(object : Callback<Models.SignificanceModel> {
                    override fun onResponse(
                        call: Call<Models.SignificanceModel>,
                        response: Response<Models.SignificanceModel>
                    ) {
                        try {
                            // The HUD is hidden before any parsing, so an exception further down
                            // still leaves it hidden.
                            ProgressHUD.hide()
                            if (response.isSuccessful) {
                                response.body()?.apply {
                                    // The success flag must equal "Y" exactly, with case, unlike
                                    // the subscription checks; on any other value the old content
                                    // is left untouched.
                                    if (successFlag.equals("Y")) {

                                        // Clearing first makes a reload from an UPDATE broadcast
                                        // replace the content instead of adding a second copy
                                        // below it.
                                        binding.llContainer.removeAllViews()
                                        // Checked again on every load, so a change to
                                        // prefs.subscriptionFlag between loads is reflected in the
                                        // buy-now visibility.
                                        if (prefs.subscriptionFlag.equals("Y", true)) {
                                            binding.txtBuyNow.gone()
                                        } else {
                                            binding.txtBuyNow.visible()
                                        }

                                        // Views are appended in response order, one per matched
                                        // item, and sections matching no branch add nothing. For
                                        // example, items [DIRECTIONTEXT, ELEMENTS,
                                        // NEGATIVEEFFECTS] give three children in that order. A
                                        // null items list leaves the container empty.
                                        details.items?.forEach { item ->

                                            if (item.section == "DIRECTIONTEXT") {
                                                // DIRECTIONTEXT header: the place comes from the
                                                // item, the name from the fragment argument, and
                                                // txtSignificance is made visible.
                                                layoutInflater.inflate(
                                                    R.layout.layout_directions_text, null
                                                ).apply {

                                                    val txtDirPlace =
                                                        findViewById<TextView>(R.id.txtDirPlace)
                                                    val txtDirName =
                                                        findViewById<TextView>(R.id.txtDirName)
                                                    val txtSignificance: TextView =
                                                        findViewById(R.id.txtSignificance)

                                                    txtDirPlace.text = item.directionPlace
                                                    txtDirName.text = directionsName
                                                    txtSignificance.visible()

                                                    binding.llContainer.addView(this)
                                                }
                                            } else
                                                if (item.section == "DIRECTIONELEMENTS") {
                                                    // The planet and element halves are handled on their
                                                    // own, each only when its flag is exactly "Y"; with
                                                    // any other flag that half keeps its layout
                                                    // defaults. A null imagePath throws at !!, and the
                                                    // outer catch logs it, so no views are added for
                                                    // this item or any later one.
                                                    layoutInflater.inflate(
                                                        R.layout.layout_directions_elements, null
                                                    ).apply {
                                                        val imgPlanet = findViewById<ImageView>(R.id.imgPlanet)
                                                        val txtPlanet = findViewById<TextView>(R.id.txtPlanet)
                                                        val imgElement = findViewById<ImageView>(R.id.imgElement)
                                                        val txtElement = findViewById<TextView>(R.id.txtElement)
                                                        val llPlanet = findViewById<LinearLayout>(R.id.llPlanet)
                                                        val llElement = findViewById<LinearLayout>(R.id.llElement)

                                                        if (item.planetFlag == "Y") {
                                                            imgPlanet.load(item.planetItems.imagePath!!)
                                                            // An empty name hides the whole planet row; the
                                                            // image load has already been started above.
                                                            if (item.planetItems.planetName.isEmpty()) {
                                                                llPlanet.gone()
                                                            } else {
                                                                txtPlanet.text = item.planetItems.planetName
                                                            }
                                                        }
                                                        if (item.elementFlag == "Y") {
                                                            imgElement.load(item.elementItems.imagePath!!)
                                                            // Same rule as the planet half: an empty element
                                                            // name hides llElement, otherwise the name is shown.
                                                            if (item.elementItems.elementName.isEmpty()) {
                                                                llElement.gone()
                                                            } else {
                                                                txtElement.text = item.elementItems.elementName
                                                            }
                                                        }

                                                        binding.llContainer.addView(this)
                                                    }
                                                }
                                                else
                                                    if (item.section == "ELEMENTS") {
                                                        // ELEMENTS becomes a three-column grid. For example,
                                                        // 7 inner items fill rows of 3, 3 and 1. The layout
                                                        // animation plays when the RecyclerView first lays
                                                        // out its children.
                                                        layoutInflater.inflate(
                                                            R.layout.layout_elments, null
                                                        ).apply {
                                                            val recyclerView =
                                                                findViewById<RecyclerView>(R.id.recyclerView)
                                                            recyclerView.layoutAnimation =
                                                                AnimationUtils.loadLayoutAnimation(
                                                                    activity,
                                                                    R.anim.layout_animation
                                                                )
                                                            // Tells the RecyclerView that its own size does not
                                                            // depend on adapter content changes.
                                                            recyclerView.setHasFixedSize(true)
                                                            recyclerView.layoutManager =
                                                                GridLayoutManager(activity, 3)

                                                            val signView =
                                                                layoutInflater.inflate(
                                                                    R.layout.layout_positive_negative_significance,
                                                                    null
                                                                )
                                                            recyclerView.adapter =
                                                                RecyclerGridAdapter(item.elementsInnerItems)

                                                            binding.llContainer.addView(this)
                                                        }
                                                    }
                                                    else
                                                        if (item.section == "SIGNIFICANCE_DESC") {
                                                            // Unlike the other sections, this one has its own
                                                            // try, so an exception here is logged and the loop
                                                            // moves on to the next item.
                                                            try {
                                                                layoutInflater.inflate(
                                                                    R.layout.layout_significance, null
                                                                ).apply {

                                                                    val txtSignificanceDes =
                                                                        findViewById<TextView>(R.id.txtSignificanceDes)
                                                                    val txtReadMore =
                                                                        findViewById<TextView>(R.id.txtReadMore)
                                                                    // The short description shows first; the full
                                                                    // description replaces it only through the read-more
                                                                    // tap below.
                                                                    txtSignificanceDes.text =item.shortDescription
                                                                    // The token is checked before the subscription flag,
                                                                    // so a user with no token always gets the landing
                                                                    // sheet, even when the flag is "Y". A subscriber
                                                                    // sees the full description in place and the link is
                                                                    // hidden. This change lives only in this view, so
                                                                    // the next reload shows the short text again.
                                                                    txtReadMore.setOnClickListener {
                                                                        if(prefs.userToken.isEmpty()){
                                                                            LandingSheetFragment().let {
                                                                                it.show(activity?.supportFragmentManager!!, it.tag)
                                                                            }
                                                                        }else
                                                                            if (prefs.subscriptionFlag.equals("Y", true)) {
                                                                                txtSignificanceDes.text =item.description
                                                                                txtReadMore.gone()
                                                                        } else {
                                                                            PurchaseFragment().let {
                                                                                it.show(activity?.supportFragmentManager!!, it.tag)
                                                                            }
                                                                        }
                                                                    }
                                                                    binding.llContainer.addView(this)
                                                                }
                                                            } catch (e: Exception) {
                                                                Timber.d(e)
                                                            }
                                                        }
                                                        else
                                                            if (item.section == "POSITIVEEFFECTS") {
                                                                // POSITIVEEFFECTS and NEGATIVEEFFECTS share one
                                                                // layout and one setup; only the label given to the
                                                                // adapter differs, and the adapter uses it to choose
                                                                // the row icon.
                                                                layoutInflater.inflate(
                                                                    R.layout.layout_positive_negative_significance,
                                                                    null
                                                                ).apply {

                                                                    val txtTitle =
                                                                        findViewById<TextView>(R.id.txtTitle)
                                                                    val txtSubText =
                                                                        findViewById<TextView>(R.id.txtSubText)
                                                                    val recyclerPositive =
                                                                        findViewById<RecyclerView>(R.id.recyclerPositive)

                                                                    txtTitle.text = item.title
                                                                    txtSubText.text = item.zoneText
                                                                    // With false, items are not laid out in reverse.
                                                                    val llManager =
                                                                        LinearLayoutManager(
                                                                            activity, LinearLayoutManager.VERTICAL, false
                                                                        )
                                                                    // The list's own size does not depend on its item
                                                                    // count changes, which lets RecyclerView skip a full
                                                                    // relayout when the adapter updates.
                                                                    recyclerPositive.setHasFixedSize(
                                                                        true
                                                                    )
                                                                    recyclerPositive.layoutManager = llManager
                                                                    recyclerPositive.adapter =
                                                                        RecyclerPositiveNegativeAdapter(
                                                                            item.effectsItems, "POSITIVE"
                                                                        )

                                                                    binding.llContainer.addView(this)
                                                                }
                                                            } else
                                                                if (item.section == "NEGATIVEEFFECTS") {
                                                                    layoutInflater.inflate(
                                                                        R.layout.layout_positive_negative_significance,
                                                                        null
                                                                    ).apply {

                                                                        val txtTitle =
                                                                            findViewById<TextView>(R.id.txtTitle)
                                                                        val txtSubText =
                                                                            findViewById<TextView>(R.id.txtSubText)
                                                                        val recyclerPositive =
                                                                            findViewById<RecyclerView>(R.id.recyclerPositive)

                                                                        txtTitle.text = item.title
                                                                        txtSubText.text = item.zoneText
                                                                        val llManager =
                                                                            LinearLayoutManager(
                                                                                activity, LinearLayoutManager.VERTICAL, false
                                                                            )
                                                                        recyclerPositive.setHasFixedSize(
                                                                            true
                                                                        )
                                                                        recyclerPositive.layoutManager = llManager
                                                                        recyclerPositive.adapter =
                                                                            RecyclerPositiveNegativeAdapter(
                                                                                item.effectsItems, "NEGATIVE"
                                                                            )

                                                                        binding.llContainer.addView(this)
                                                                    }
                                                                }
                                                                else if (item.section.equals("ADS_IMAGE", true)) {
                                                                    // The banner is built only when adBannerFlag is "Y"
                                                                    // in any case; otherwise nothing is added for this
                                                                    // item.
                                                                    if (item.adBannerFlag.equals("Y", true)) {
                                                                        layoutInflater.inflate(
                                                                            R.layout.layout_banner_ads,
                                                                            null
                                                                        ).apply {
                                                                            val imgAds: ImageView = findViewById(R.id.imgAds)
                                                                            val llBannerAds: LinearLayout =
                                                                                findViewById(R.id.llBannerAds)

                                                                            // adsUrl stays "" unless adsType is "Image" in any
                                                                            // case. In that case the image loads, the url is
                                                                            // taken and llBannerAds is shown; otherwise
                                                                            // llBannerAds keeps its layout visibility.
                                                                            var adsUrl = ""
                                                                            if (item.innerItems.adsType != null) {
                                                                                if (item.innerItems.adsType.equals(
                                                                                        "Image", true
                                                                                    )
                                                                                ) {
                                                                                    imgAds.load(item.innerItems.imagePath!!)
                                                                                    adsUrl = item.innerItems.adsUrl
                                                                                    llBannerAds.visible()
                                                                                }
                                                                            }
                                                                            // The lambda captures the adsUrl variable itself, so
                                                                            // a click uses the value it holds when tapped;
                                                                            // without an activity the tap does nothing.
                                                                            imgAds.setOnClickListener {
                                                                                activity?.let { it1 ->
                                                                                    it1.canOpenUrl(
                                                                                        adsUrl
                                                                                    )
                                                                                }
                                                                            }
                                                                            binding.llContainer.addView(this)
                                                                            // Debug print to standard output, written once for
                                                                            // each banner added.
                                                                            System.out.println(":// banner add " + item.section)
                                                                        }
                                                                    }
                                                                }
                                                                else if (item.section.equals("ADS_BUTTON", true)) {
                                                                    // Built only when adButtonFlag is "Y" in any case;
                                                                    // the title and url are filled only when adsType is
                                                                    // "Button", otherwise the button keeps its layout
                                                                    // text and an empty url.
                                                                    if (item.adButtonFlag.equals("Y", true)) {
                                                                        layoutInflater.inflate(
                                                                            R.layout.layout_button_ads,
                                                                            null
                                                                        ).apply {
                                                                            val btnAds: TextView = findViewById(R.id.btnAds)
                                                                            var adsUrl = ""
                                                                            if (item.innerItems.adsType != null) {
                                                                                if (item.innerItems.adsType.equals(
                                                                                        "Button", true
                                                                                    )
                                                                                ) {
                                                                                    btnAds.text = item.innerItems.adsTitle
                                                                                    adsUrl = item.innerItems.adsUrl
                                                                                }
                                                                            }
                                                                            btnAds.setOnClickListener {
                                                                                activity?.let { it1 ->
                                                                                    it1.canOpenUrl(
                                                                                        adsUrl
                                                                                    )
                                                                                }
                                                                            }
                                                                            binding.llContainer.addView(this)
                                                                        }
                                                                    }
                                                                } else
                                                                    if (item.section.equals("ADS_TEXT", true)) {
                                                                        // Built only when adTextFlag is "Y". Unlike the
                                                                        // banner and button ads, adsType is not checked
                                                                        // here, and adsTitle fills both the app name and the
                                                                        // button text.
                                                                        if (item.adTextFlag.equals("Y", true)) {
                                                                            layoutInflater.inflate(
                                                                                R.layout.layout_appopen_ad,
                                                                                null
                                                                            ).apply {
                                                                                val txtAppName: TextView = findViewById(R.id.txtAppName)
                                                                                val txtShortDes: TextView = findViewById(R.id.txtShortDes)
                                                                                val btnOpen: TextView = findViewById(R.id.btnOpen)
                                                                                val imgAppLogo: ImageView =
                                                                                    findViewById(R.id.imgAppLogo)
                                                                                var adsUrl = ""

                                                                                txtAppName.text =item.innerItems.adsTitle
                                                                                txtShortDes.text =item.innerItems.adsSubTitle
                                                                                btnOpen.text = item.innerItems.adsTitle
                                                                                imgAppLogo.load(item.innerItems.imagePath!!)
                                                                                adsUrl = item.innerItems.adsUrl


                                                                                btnOpen.setOnClickListener {
                                                                                    activity?.let { it1 ->
                                                                                        it1.canOpenUrl(
                                                                                            adsUrl
                                                                                        )
                                                                                    }
                                                                                }
                                                                                binding.llContainer.addView(this)
                                                                            }
                                                                        }
                                                                    }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    // On a transport failure the HUD is hidden and the throwable is logged; there
                    // is no retry and no message, and the container keeps what it had.
                    override fun onFailure(call: Call<Models.SignificanceModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }

    /**
     * Grid adapter for the ELEMENTS section: each cell shows one inner item's image and name, and
     * the list is fixed at construction.
     */
    private inner class RecyclerGridAdapter(val items: List<Models.SignificanceModel.Details.Item.ElementsInnerItem>) :
        RecyclerView.Adapter<RecyclerGridAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_significance_list_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // RecyclerView passes positions from 0 to size - 1, so the index is in range; a null
            // imagePath throws at !!.
            val item = items[position]
            holder.imgItem.load( item.imagePath!!)
            holder.txtItemName.text = item.name
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imgItem: ImageView = view.findViewById(R.id.imgItem)
            val txtItemName: TextView = view.findViewById(R.id.txtItemName)
        }
    }

    /**
     * Vertical list adapter for the effect sections; items are plain strings, and effects picks
     * the icon for every row.
     */
    private inner class RecyclerPositiveNegativeAdapter(val items: List<String>, val effects: String) :
        RecyclerView.Adapter<RecyclerPositiveNegativeAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_positive_negative_list_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                holder.txtDescripton.text = items[position]
                // The label is compared without regard to case; any value other than "POSITIVE"
                // gets the negative icon.
                if (effects.equals("POSITIVE", true)) {
                    holder.imgEffect.setImageResource(R.drawable.ic_positive)
                } else {
                    holder.imgEffect.setImageResource(R.drawable.ic_negative_icon)
                }
                // Only the last row hides its divider, and other rows set it visible again because
                // a recycled holder may have been hidden before. For example, with 4 items, rows 0
                // to 2 show the divider and row 3 hides it.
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
         * Views are looked up once per holder and reused on each bind.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val txtDescripton: TextView = view.findViewById(R.id.txtDescripton)
            val imgEffect: ImageView = view.findViewById(R.id.imgEffect)
            val viewDivider: View = view.findViewById(R.id.viewDivider)
        }
    }

}
