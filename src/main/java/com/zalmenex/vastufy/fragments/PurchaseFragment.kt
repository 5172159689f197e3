/*
 * Shows a bottom sheet that sells one-time profile packs through Google Play Billing and records
 * what the user bought. onCreate builds two billing objects. A BillingClient, once connected,
 * loads the pack prices into prefs and onto the buttons. A BillingManager is used by the pack
 * buttons to start purchases and reports results to billingUpdatesListener. For each purchased
 * pack, that listener appends an order record to the JSON text in prefs.purchaseItems, passes the
 * whole text to storePurchaseData for upload, and then asks for the purchase token to be consumed.
 * The views come from the binding set in onCreateView, so the price callback and the click
 * handlers rely on the layout already being inflated.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.zalmenex.vastufy.billing.BillingManager
import com.zalmenex.vastufy.billing.UpdatePurchase
import com.zalmenex.vastufy.databinding.ActivityPurchasePackBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.appNavigation
import com.zalmenex.vastufy.utils.event
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.prefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class PurchaseFragment : BottomSheetDialogFragment() {
    /**
     * Used here only to connect and query product prices; purchase results are handled through
     * billingManager's listener, not through this client.
     */
    private var billingClient: BillingClient? = null
    /**
     * Created in onCreate, or by a pack button if it is still null. It starts purchase flows,
     * consumes tokens and reports back through billingUpdatesListener.
     */
    private var billingManager: BillingManager? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPurchasePackBinding
    private val SUB_CODE = 600


    /**
     * Receives billingManager's callbacks: setup completion, consume results and purchase updates.
     * Only purchase updates change stored state.
     */
    private val billingUpdatesListener: BillingManager.BillingUpdatesListener =
        object : BillingManager.BillingUpdatesListener {
            override fun onBillingClientSetupFinished() {
                println(":// billing client setup finished ")
                // Purchases are queried only after the manager reports setup finished, so the
                // query runs on a connected client.
                billingManager?.queryPurchases()
            }

            // Only logs the token and result code; a failed consume is not retried here.
            override fun onConsumeFinished(token: String, result: Int) {
                println(":// purchased item consumed $token")
                println(":// purchased item consumed $result")
                println(":// purchased item consumed-------- ")
            }

            // Records each completed pack purchase. It logs analytics, saves the order locally,
            // uploads the accumulated list and requests consumption. Every failure is caught and
            // printed, so a bad purchase never propagates to the manager.
            override fun onOurPurchasesUpdated(
                billingResult: BillingResult,
                purchases: List<Purchase>?
            ) {
                try {
                    println(":// purchase onOurPurchasesUpdated " + purchases?.size)
                    // A null or empty list means nothing to record, and the method returns before
                    // any prefs are touched.
                    if (purchases == null) return
                    if (purchases.size <= 0) return
                    for (purchase in purchases) {
                        // Pending or unspecified purchases are skipped, so nothing is stored or
                        // consumed until the state is PURCHASED.
                        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                        // Each product ID on a purchase is matched separately. A purchase listing
                        // two known IDs therefore adds two records and makes two consume requests
                        // for the same token.
                        for (pchsSku in purchase.skus) {
                            when (pchsSku) {
                                "com.zalmenex.vastufy.android.onepack" -> {
                                    // Each pack branch has its own try, so a failure for one
                                    // product ID does not stop the remaining IDs or purchases.
                                    try {
                                        event("onepack")
                                        var orderId = purchase.orderId
                                        // A null or blank order ID is replaced by the fixed text
                                        // PromoCodePurchase, so the stored record always has a
                                        // non-empty OrderId.
                                        if (orderId == null || orderId.trim { it <= ' ' }.isEmpty()) orderId =
                                            "PromoCodePurchase"
                                        val purchaseToken = purchase.purchaseToken
                                        val mFirebaseAnalytics: FirebaseAnalytics =
                                            FirebaseAnalytics.getInstance(requireActivity())
                                        mFirebaseAnalytics.setUserId(prefs.email)
                                        mFirebaseAnalytics.setUserProperty("emailId",prefs.email)
                                        mFirebaseAnalytics.setUserProperty("userToken",prefs.userToken)
                                        mFirebaseAnalytics.setUserProperty(
                                            "OneProfilePack", "Y"
                                        )

                                        // These three keys hold only the latest purchase and are
                                        // overwritten by each new one, while purchaseItems keeps
                                        // every record.
                                        prefs.productId = pchsSku
                                        prefs.orderId = orderId
                                        prefs.purchaseToken = purchaseToken
                                        // purchaseItems holds a JSON array as text, and each
                                        // purchased pack appends one object to it. An empty string
                                        // starts a new array. After one onepack purchase it reads
                                        // [{"OrderId":"...","PurchaseToken":"...","PurchaseId":"com.zalmenex.vastufy.android.onepack"}].
                                        // Nothing is deduplicated, so a purchase reported twice is
                                        // appended twice. If the stored text is not a valid JSON
                                        // array, JSONArray throws and the catch below skips both
                                        // storing and consuming.
                                        if (prefs.purchaseItems.isNotEmpty()) {
                                            val purchantArray = JSONArray(prefs.purchaseItems)
                                            val orderObj = JSONObject()
                                            orderObj.put(
                                                "OrderId",
                                                orderId
                                            )
                                            orderObj.put(
                                                "PurchaseToken",
                                                purchaseToken
                                            )
                                            orderObj.put(
                                                "PurchaseId",
                                                pchsSku
                                            )
                                            purchantArray.put(orderObj)
                                            prefs.purchaseItems = purchantArray.toString()
                                        } else {
                                            val purchantArray = JSONArray()
                                            val orderObj = JSONObject()
                                            orderObj.put(
                                                "OrderId",
                                                orderId
                                            )
                                            orderObj.put(
                                                "PurchaseToken",
                                                purchaseToken
                                            )
                                            orderObj.put(
                                                "PurchaseId",
                                                pchsSku
                                            )
                                            purchantArray.put(orderObj)
                                            prefs.purchaseItems = purchantArray.toString()
                                        }
                                        // The whole accumulated list is sent each time, not just
                                        // the record added above.
                                        storePurchaseData(prefs.purchaseItems)

                                        // Consumption is requested only after the record is saved
                                        // and the upload started. A null manager or an empty token
                                        // leaves the purchase unconsumed. Under Play Billing, a
                                        // one-time product must be consumed before it can be
                                        // bought again.
                                        if (billingManager != null && purchaseToken.length > 0) billingManager!!.consumeAsync(
                                            purchaseToken
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                "com.zalmenex.vastufy.android.threepack" -> {
                                    // Follows the same steps as the onepack branch; only the event
                                    // name and the ThreeProfilePack user property differ.
                                    try {
                                        var orderId = purchase.orderId
                                        event("threepack")
                                        if (orderId == null || orderId.trim { it <= ' ' }.isEmpty()) orderId =
                                            "PromoCodePurchase"
                                        val purchaseToken = purchase.purchaseToken
                                        val mFirebaseAnalytics: FirebaseAnalytics =
                                            FirebaseAnalytics.getInstance(requireActivity())
                                        mFirebaseAnalytics.setUserId(prefs.email)
                                        mFirebaseAnalytics.setUserProperty("emailId",prefs.email)
                                        mFirebaseAnalytics.setUserProperty("userToken",prefs.userToken)
                                        mFirebaseAnalytics.setUserProperty(
                                            "ThreeProfilePack",
                                            "Y"
                                        )

                                        prefs.productId = pchsSku
                                        prefs.orderId = orderId
                                        prefs.purchaseToken = purchaseToken
                                        if (prefs.purchaseItems.isNotEmpty()) {
                                            val purchantArray = JSONArray(prefs.purchaseItems)
                                            val orderObj = JSONObject()
                                            orderObj.put(
                                                "OrderId",
                                                orderId
                                            )
                                            orderObj.put(
                                                "PurchaseToken",
                                                purchaseToken
                                            )
                                            orderObj.put(
                                                "PurchaseId",
                                                pchsSku
                                            )
                                            purchantArray.put(orderObj)
                                            prefs.purchaseItems = purchantArray.toString()
                                        } else {
                                            val purchantArray = JSONArray()
                                            val orderObj = JSONObject()
                                            orderObj.put(
                                                "OrderId",
                                                orderId
                                            )
                                            orderObj.put(
                                                "PurchaseToken",
                                                purchaseToken
                                            )
                                            orderObj.put(
                                                "PurchaseId",
                                                pchsSku
                                            )
                                            purchantArray.put(orderObj)
                                            prefs.purchaseItems = purchantArray.toString()
                                        }
                                        storePurchaseData(prefs.purchaseItems)

                                        if (billingManager != null && purchaseToken.length > 0) billingManager!!.consumeAsync(
                                            purchaseToken
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                "com.zalmenex.vastufy.android.sixpack" -> {
                                    // Follows the same steps as the onepack branch, with the
                                    // sixpack event and the SixProfilePack user property.
                                    try {
                                        event("sixpack")
                                        var orderId = purchase.orderId
                                        if (orderId == null || orderId.trim { it <= ' ' }.isEmpty()) orderId =
                                            "PromoCodePurchase"
                                        val purchaseToken = purchase.purchaseToken
                                        val mFirebaseAnalytics: FirebaseAnalytics =
                                            FirebaseAnalytics.getInstance(requireActivity())
                                        mFirebaseAnalytics.setUserId(prefs.email)
                                        mFirebaseAnalytics.setUserProperty("emailId",prefs.email)
                                        mFirebaseAnalytics.setUserProperty("userToken",prefs.userToken)
                                        mFirebaseAnalytics.setUserProperty("SixProfilePack", "Y")

                                        prefs.productId = pchsSku
                                        prefs.orderId = orderId
                                        prefs.purchaseToken = purchaseToken
                                        if (prefs.purchaseItems.isNotEmpty()) {
                                            val purchantArray =
                                                JSONArray(prefs.purchaseItems)
                                            val orderObj = JSONObject()
                                            orderObj.put(
                                                "OrderId",
                                                orderId
                                            )
                                            orderObj.put(
                                                "PurchaseToken",
                                                purchaseToken
                                            )
                                            orderObj.put(
                                                "PurchaseId",
                                                pchsSku
                                            )
                                            purchantArray.put(orderObj)
                                            prefs.purchaseItems = purchantArray.toString()
                                        } else {
                                            val purchantArray = JSONArray()
                                            val orderObj = JSONObject()
                                            orderObj.put(
                                                "OrderId",
                                                orderId
                                            )
                                            orderObj.put(
                                                "PurchaseToken",
                                                purchaseToken
                                            )
                                            orderObj.put(
                                                "PurchaseId",
                                                pchsSku
                                            )
                                            purchantArray.put(orderObj)
                                            prefs.purchaseItems = purchantArray.toString()
                                        }
                                        storePurchaseData(prefs.purchaseItems)

                                        if (billingManager != null && purchaseToken.length > 0) billingManager!!.consumeAsync(
                                            purchaseToken
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                else -> {
                                    // Any other product ID is only logged: no record is stored and
                                    // the token is not consumed.
                                    println(":// purhcase error")
                                }
                            }
                        }
                    }
                    for (purchase in purchases) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    /**
     * Only logs; it is called after the price query has been started.
     */
    private fun getLocalPurchases() {
        try {
            println(":// getLocalPurchases")
        } catch (e: Exception) {
            println("exception new billingclient")
        }
    }

    /**
     * Hands the JSON purchase list to UpdatePurchase. The sheet is dismissed and the app navigates
     * on only when the callback reports isSent true. Exceptions, such as requireActivity on a
     * detached fragment, are swallowed, so the upload is then silently skipped.
     */
    private fun storePurchaseData(purchaseItems: String) {
        try {
            UpdatePurchase(true, requireActivity(), object : UpdatePurchase.CallBack {
                override fun OnSuccess(isSent: Boolean) {
                    if (isSent) {
                        try {
                            // Dismiss comes before navigation; requireActivity is still valid here
                            // because the activity is resolved through activity?.let first.
                            dismiss()
                            activity?.let { it.appNavigation(requireActivity()) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }, purchaseItems)
        } catch (_: Exception) {
        }
    }


    /**
     * Builds a Bundle whose ITEM_ID_LIST entry holds four product IDs in this order: onepack,
     * threepack, sixpack, unlimited.
     */
    fun getBudleWithSkuList(): Bundle{
        val skuList = java.util.ArrayList<String>()
        skuList.add("com.zalmenex.vastufy.android.onepack")
        skuList.add("com.zalmenex.vastufy.android.threepack")
        skuList.add("com.zalmenex.vastufy.android.sixpack")
        skuList.add("com.zalmenex.vastufy.android.unlimited")
        val querySkus = Bundle()
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList)
       return querySkus
    }
    /**
     * Wraps the default bottom sheet dialog so that it opens fully expanded rather than at its
     * peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet view exists only once the dialog is shown, so the state is set in the show
        // listener rather than here.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog =
                dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            val behavior = BottomSheetBehavior.from(bottomSheet ?: FrameLayout(requireContext()))
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * All billing setup sits inside one try. If it fails, the sheet still opens, but the pack
     * buttons keep their layout text instead of live prices.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // The client must enable pending one-time purchases or build() fails, which is why
            // PendingPurchasesParams is supplied.
            billingClient = BillingClient.newBuilder(requireActivity())
                .setListener { responseCode, purchases ->
                    if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (purchase in purchases) {
                        }
                    }
                }
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()
            billingManager =
                BillingManager(
                    requireActivity(),
                    billingUpdatesListener
                )

            // The connection is asynchronous; prices are requested only after setup reports OK,
            // and any other response leaves them unloaded.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        try {
                            println(":// Response is OK and working fine")
                            updateSubscriptionsPriceDetails()
                            getLocalPurchases()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A disconnect is not handled, so prices are loaded again only when a new fragment
                // runs onCreate.
                override fun onBillingServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queries details for the onepack, threepack and sixpack products. Each price is stored in
     * prefs as both the formatted text and a decimal string, and then the three pack labels are
     * refreshed.
     */
    private fun updateSubscriptionsPriceDetails() {
        try {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("com.zalmenex.vastufy.android.onepack")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("com.zalmenex.vastufy.android.threepack")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("com.zalmenex.vastufy.android.sixpack")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            if (billingClient != null) {
                billingClient!!.queryProductDetailsAsync(
                    queryProductDetailsParams,
                ) { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Each returned product is handled on its own; nothing happens for
                        // products the query did not return.
                        for (productDetails in productDetailsList.productDetailsList) {
                            val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
                                // Products without one-time offer details, such as subscriptions,
                                // store no price.
                                if (oneTimePurchaseOfferDetails != null) {
                                    // Retrieve productId for the item.
                                val skuTarget = productDetails.productId

                                // Get the currency and amount of the item.
                                val formattedPrice = oneTimePurchaseOfferDetails.formattedPrice

                                // Micros are millionths of the currency unit, e.g. 1_990_000 gives
                                // 1.99 and the string "1.99", while 99_000_000 gives "99.0".
                                val priceAmountMicros =
                                    (oneTimePurchaseOfferDetails.priceAmountMicros
                                        .toDouble() / 1_000_000L).toString()
                                when (skuTarget) {
                                    "com.zalmenex.vastufy.android.unlimited" -> {
                                        // Each branch writes the formatted price, such as a
                                        // currency symbol and amount, and the decimal string to
                                        // that pack's own keys.
                                        prefs.unlimitedprofilepack  = formattedPrice
                                        prefs.unlimitedprofilepack = formattedPrice
                                        prefs.unlimitedprofilepackMicros = priceAmountMicros
                                    }
                                    "com.zalmenex.vastufy.android.threepack" -> {
                                        prefs.threeprofilepack    = formattedPrice
                                        prefs.threeprofilepack = formattedPrice
                                        prefs.threeprofilepackMicros = priceAmountMicros
                                    }

                                    "com.zalmenex.vastufy.android.sixpack" -> {
                                        prefs.sixprofilepack    = formattedPrice
                                        prefs.sixprofilepack = formattedPrice
                                        prefs.sixprofilepackMicros = priceAmountMicros
                                    }

                                    "com.zalmenex.vastufy.android.onepack" -> {
                                        prefs.singleprofilepack = formattedPrice
                                        prefs.singleprofilepack = formattedPrice
                                        prefs.singleprofilepackMicros  = priceAmountMicros
                                    }
                                }
                                println(":// purchase data-- $formattedPrice")
                            }
                            // Runs once per returned product and writes all three labels from
                            // prefs each time. Until a pack's own details arrive, its label shows
                            // whatever price was stored earlier.
                            requireActivity().runOnUiThread {
                                binding.txtOnePack.text = prefs.singleprofilepack
                                binding.txtThreePack.text = prefs.threeprofilepack
                                binding.txtSixProfilePack.text = prefs.sixprofilepack
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the pack layout without a parent; the dialog fragment places the returned root into
     * its dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityPurchasePackBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Runs every time the sheet becomes visible, so the title and description reflect the latest
     * prefs values.
     */
    override fun onStart() {
        super.onStart()
        try {

            binding.txtSubscriptionTitle.text = prefs.subscriptionTitle
            binding.txtSubscriptionDes.text = prefs.subscriptionText
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Wires the four pack buttons, close and learn more. A click failure is caught inside its own
     * handler, so it never reaches the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            super.onViewCreated(view, savedInstanceState)
            binding.txtSubscriptionDes.text = prefs.subscriptionText
            binding.txtSixProfilePack.setOnClickListener {
                try {
                    // If the manager is null, this tap only creates it. The purchase flow starts
                    // on the next tap.
                    if (billingManager == null) {
                        println(":// billingManager is null")
                        billingManager =
                            BillingManager(
                            requireActivity(),
                            billingUpdatesListener
                        )
                    } else {
                        println(":// billingManager is not null")

                         billingManager!!.initiatePurchaseFlow(
                            "com.zalmenex.vastufy.android.sixpack",
                            BillingClient.ProductType.INAPP
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern as the sixpack button, for the onepack product.
            binding.txtOnePack.setOnClickListener {
                try {
                    if (billingManager == null) {
                        println(":// billingManager is null")
                        billingManager =
                            BillingManager(
                            requireActivity(),
                            billingUpdatesListener
                        )
                    } else {
                        println(":// billingManager is not null")
                         billingManager!!.initiatePurchaseFlow(
                            "com.zalmenex.vastufy.android.onepack",
                            BillingClient.ProductType.INAPP
                         )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern as the sixpack button, for the threepack product.
            binding.txtThreePack.setOnClickListener {
                try {
                    if (billingManager == null) {
                        println(":// billingManager is null")
                        billingManager =
                            BillingManager(
                            requireActivity(),
                            billingUpdatesListener
                        )
                    } else {
                        println(":// billingManager is not null")
                        billingManager!!.initiatePurchaseFlow(
                            "com.zalmenex.vastufy.android.threepack",
                            BillingClient.ProductType.INAPP
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern, for the unlimited product; purchases of that ID reach the else branch
            // of onOurPurchasesUpdated.
            binding.txtUnlimitedPack.setOnClickListener {
                try {
                    if (billingManager == null) {
                        println(":// billingManager is null")
                        billingManager =
                            BillingManager(
                            requireActivity(),
                            billingUpdatesListener
                        )
                    } else {
                        println(":// billingManager is not null")
                        billingManager!!.initiatePurchaseFlow(
                            "com.zalmenex.vastufy.android.unlimited",
                            BillingClient.ProductType.INAPP)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.imgClose.setOnClickListener { dismiss() }
            binding.txtLearnMore.setOnClickListener {
                try {
                    // Opens the stored link with any app that handles ACTION_VIEW. A missing
                    // handler or other error is only logged.
                    activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(prefs.learnMoreLink)))
                } catch (e: Exception) {
                    Timber.d(e)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a plain message dialog; the OK button has no listener, so tapping it just closes the
     * dialog.
     */
    fun alert(message: String?) {
        val alertDialog =
            AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(message)
        alertDialog.setNeutralButton(
            getString(com.zalmenex.vastufy.R.string.str_ok),
            null
        )
        alertDialog.create().show()
    }


    /**
     * Uploads prefs.purchaseItems with a progress indicator. A success with successFlag "Y" clears
     * the local list and navigates on. Any other reply keeps the list and leaves the sheet open.
     */
    private fun purchaseData() {
        val b = activity?.let { it.isNetworkAvailable() }

        if (b!!) {
            // Nothing is sent and no progress is shown when the network check returns false.
            ProgressHUD.show(activity)

            GetRetrofit.api()
                .storePurchase(prefs.purchaseItems)
                .enqueue(object : Callback<Models.PurchaseModel?> {
                    override fun onResponse(
                        call: Call<Models.PurchaseModel?>,
                        response: Response<Models.PurchaseModel?>
                    ) {
                        ProgressHUD.hide()
                        try {
                            if (response.isSuccessful) {
                                val data = response.body()
                                // Only a successful response whose successFlag is exactly "Y"
                                // counts as stored.
                                if (data != null && data.successFlag == "Y") {
                                    println(":// purchased successfully")
                                    // The list is cleared only after the server confirms, so
                                    // records are kept for a later upload if the call fails.
                                    prefs.purchaseItems = ""
                                    if (!data.details.subscriptionFlag.isNullOrEmpty()) {
                                        prefs.subscriptionFlag = data.details.subscriptionFlag
                                        // A local broadcast with action UPDATE tells listeners in
                                        // this app that subscriptionFlag changed. It is sent only
                                        // when the server returned a non-empty flag.
                                        LocalBroadcastManager.getInstance(activity!!)
                                            .sendBroadcast(Intent("UPDATE"))
                                    }

                                    dismiss()
                                    activity?.let { it.appNavigation(requireActivity()) }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    // On a network failure the indicator is hidden and the sheet closes, while
                    // prefs.purchaseItems is left intact.
                    override fun onFailure(call: Call<Models.PurchaseModel?>, t: Throwable) {
                        ProgressHUD.hide()
                        dismiss()
                        Timber.d(t)
                    }
                })
        }
    }


}
