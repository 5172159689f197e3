/*
 * Wraps a Play Billing client for one activity: the constructor builds the client, connects, tells
 * the listener that setup finished and queries subscription purchases. Purchases arrive through
 * onPurchasesUpdated after launchBillingFlow and are acknowledged in handlePurchase. They are
 * collected in mPurchases, a list shared by reference with the listener and cleared by
 * queryPurchases. Requests made while disconnected go through executeServiceRequest, which
 * reconnects first and runs the request only if that setup succeeds. Most failures are caught and
 * printed rather than passed back to the caller.
 */
package com.zalmenex.vastufy.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.io.IOException

/**
 * Registers itself as the client's PurchasesUpdatedListener, so the results of flows this instance
 * launches come back to onPurchasesUpdated.
 */
class BillingManager(private val mActivity: Activity, private val mBillingUpdatesListener: BillingUpdatesListener) : PurchasesUpdatedListener {
    /**
     * Set true only by an OK setup and set false on disconnect; executeServiceRequest reads it to
     * decide whether to reconnect first.
     */
    private var mIsServiceConnected = false

    /**
     * Starts at BILLING_MANAGER_NOT_INITIALIZED (-1) and takes the setup response code on every
     * setup callback, OK or not, so after a successful connect it reads OK (0).
     */
    var billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED

    private var mBillingClient: BillingClient? = null
    /**
     * Created on the first consumeAsync call; tokens are added and never removed, so a given token
     * is scheduled at most once per manager.
     */
    private var mTokensToBeConsumed: MutableSet<String>? = null
    /**
     * Purchases seen by handlePurchase; the list itself is handed to onOurPurchasesUpdated, so the
     * listener sees later additions and the clear in queryPurchases.
     */
    private val mPurchases: MutableList<Purchase> = ArrayList<Purchase>()

    /**
     * The client is built with this instance as its listener before connecting, because
     * startServiceConnection does nothing while mBillingClient is null.
     */
    init {
        Log.d(TAG, "Creating Billing client.")
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        Log.d(TAG, "Starting setup.")
        // The block runs only when setup returns OK, and it runs before billingClientResponseCode
        // is updated, so on the first connect that field still reads -1 inside it.
        startServiceConnection {
            mBillingUpdatesListener.onBillingClientSetupFinished()
            Log.d(TAG, "Setup successful. Querying inventory.")
            queryPurchases()
        }
    }

    /**
     * Setup finished is reported only on an OK setup, purchases updated after every acknowledge
     * attempt whatever its result, and consume finished only on an OK consumption.
     */
    interface BillingUpdatesListener {
        fun onBillingClientSetupFinished()
        fun onOurPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
        fun onConsumeFinished(token: String, result: Int)
    }



    /**
     * On OK every purchase goes to handlePurchase; a null list on OK fails at the !! and is caught
     * below. Cancellation and any other code are only logged, so the listener hears nothing in
     * those cases.
     */
    @Override
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            try {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchases!!) {
                        handlePurchase(purchase)

                    }
                    println(":// onPurchasesUpdated check")
                }  else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
                } else {
                    Log.w(
                        TAG, "onPurchasesUpdated() got unknown resultCode: " + billingResult.responseCode
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    /**
     * Returns the activity given to the constructor, used as a Context.
     */
    val context: Context
        @Override
        get() = mActivity

    /**
     * Looks up the product, then launches the purchase screen for each returned detail; the
     * purchase outcome arrives later in onPurchasesUpdated, not here. A null billingType throws at
     * the !! and is caught by the outer catch, so no flow starts.
     */
    fun initiatePurchaseFlow(skuId: String, @BillingClient.ProductType billingType: String?) {
        try {
            val skuList = ArrayList<String>()
            skuList.add(skuId)
            val productListParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(skuId)
            var builder = listOf(productListParams.setProductType(billingType!!).build())
            val params = QueryProductDetailsParams.newBuilder().setProductList(
                builder
            ).build()
            mBillingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                try {
                    // Only the first subscription offer's token is taken; products without
                    // subscription offers, such as one-time items, give null and are launched
                    // without a token.
                    for (details in productDetailsList.productDetailsList) {
                        val offerToken =
                            details.subscriptionOfferDetails?.get(0)?.offerToken
                        println(":// offerToken details $details")
                        println(":// offerToken == $offerToken")
                        // Retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        var productDetailsParamsList: List<ProductDetailsParams?>
                        if (!offerToken.isNullOrEmpty()) {
                            // An offer token is required for subscriptions.
                            productDetailsParamsList = listOf(
                                ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .setOfferToken(offerToken)
                                    .build()
                            )
                        } else {
                            // If not, don't set the offer token.
                            productDetailsParamsList = listOf(
                                ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .build()
                            )
                        }
                        val billingFlowParams =
                            BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build()
                        println(":// offerToken billingFlowParams $billingFlowParams")
                        // The response code here only tells whether the screen was launched; an OK
                        // is merely printed, and the purchase result still comes through
                        // onPurchasesUpdated.
                        val billingResult = mBillingClient?.launchBillingFlow(
                            mActivity,
                            billingFlowParams
                        )
                        println(":// offerToken billingResult $billingResult")

                        val responseCode = billingResult?.responseCode
                        println(":// offerToken responseCode $responseCode")
                        if (responseCode != null && responseCode == BillingClient.BillingResponseCode.OK) {
                            println(":// offerToken queryPurchases $responseCode")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The connection is ended and the client dropped only when the client reports ready; otherwise
     * the client is kept as it is.
     */
    fun destroy() {
        Log.d(TAG, "Destroying the manager.")
        if (mBillingClient != null && mBillingClient!!.isReady) {
            mBillingClient?.endConnection()
            mBillingClient = null
        }
    }

    /**
     * A token already in mTokensToBeConsumed returns early; the first call creates the set and
     * always proceeds. The listener is told only when consumption returns OK, and other codes are
     * dropped without a callback.
     */
    fun consumeAsync(purchaseToken: String) {
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = HashSet()
        } else if (mTokensToBeConsumed!!.contains(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...")
            return
        }
        mTokensToBeConsumed?.add(purchaseToken)
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        val listener = ConsumeResponseListener { billingResult, purchaseToken ->
            println(":// ")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                mBillingUpdatesListener.onConsumeFinished(purchaseToken, billingResult.responseCode)
            }
        }
        // Runs at once when connected, otherwise after a reconnect, and only if that reconnect
        // returns OK.
        executeServiceRequest { mBillingClient?.consumeAsync(params, listener) }
    }


    /**
     * Only PURCHASED purchases not yet acknowledged get an acknowledge request, and the listener
     * receives the shared list whatever the result; pending or already acknowledged purchases
     * trigger no callback. Every purchase, pending included, is added to mPurchases.
     */
    private fun handlePurchase(purchase: Purchase) {
        try {
            println(":// handlePurchase " + purchase.purchaseState)
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                    val listener = AcknowledgePurchaseResponseListener { billingResult ->
                        println(":// onAcknowledgePurchaseResponse before " + billingResult.responseCode)
                        // check billingResult
                        if(billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                            mBillingUpdatesListener.onOurPurchasesUpdated(billingResult, mPurchases)
                            println(":// onAcknowledgePurchaseResponse acknowledged " + billingResult.responseCode)

                        } else {
                            println(":// onAcknowledgePurchaseResponse not acknowledged " + billingResult.responseCode)
                            mBillingUpdatesListener.onOurPurchasesUpdated(billingResult, mPurchases)
                        }
                    }
                    mBillingClient?.acknowledgePurchase(acknowledgePurchaseParams, listener)
                }
            } else {
                println(":// handlePurchase-1 1")
            }
            mPurchases.add(purchase)
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }


    /**
     * A null client gives a null code, which is not OK, so the result is false and a warning is
     * logged.
     */
    fun areSubscriptionsSupported(): Boolean {

        val responseCode = mBillingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
            ?.responseCode
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: $responseCode")
        }
        return responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Queries subscription purchases only. The returned purchases are neither added to mPurchases
     * nor reported to the listener; a non-empty result just clears mPurchases.
     */
    fun queryPurchases() {
        try {
            executeServiceRequest {
                // Query the purchase async
                mBillingClient!!.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()) {
                        billingResult, purchases ->

                    println(":// Querying purchases elapsed time: " + billingResult.responseCode)

                    // When subscriptions are not supported or the result is empty, the callback
                    // does nothing further; the clear below happens whatever the response code,
                    // after the warning is logged.
                    if (areSubscriptionsSupported()) {
                        if (purchases.size > 0) {
                            println(":// subs " + purchases[0].originalJson)
                            // Check for billing client, result.
                            try {
                                if (mBillingClient == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                                    Log.w(
                                        TAG,
                                        "Billing client was null or result code (" +  billingResult.responseCode
                                                + ") was bad - quitting"
                                    )
                                }
                                Log.d(TAG, "Query inventory was successful.")

                                mPurchases.clear();

                            } catch (e: Exception) {
                                e.printStackTrace()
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
     * On OK it marks the service connected and runs executeOnSuccess; on failure the runnable is
     * skipped. Either way the code is recorded. A later disconnect only clears the flag, and
     * reconnecting waits for the next executeServiceRequest.
     */
    fun startServiceConnection(executeOnSuccess: Runnable?) {
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(TAG, "Setup finished. Response code: " + billingResult.responseCode)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run()
                    }
                }
                billingClientResponseCode = billingResult.responseCode
            }
            override fun onBillingServiceDisconnected() {
                mIsServiceConnected = false
            }
        })
    }

    /**
     * Example: after onBillingServiceDisconnected the flag is false, so a consume request is
     * passed to startServiceConnection and runs only once setup returns OK; a failed setup drops
     * it.
     */
    private fun executeServiceRequest(runnable: Runnable) {
        if (mIsServiceConnected) {
            runnable.run()
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable)
        }
    }

    /**
     * Delegates to Security.verifyPurchase with the key constant; an IOException is logged and
     * yields false. A key constant containing the marker text below throws a RuntimeException
     * instead of returning.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        if (BASE_64_ENCODED_PUBLIC_KEY.contains("CONSTRUCT_YOUR")) {
            throw RuntimeException("Please update your app's public key at: " + "BASE_64_ENCODED_PUBLIC_KEY")
        }

        var result = false
        try {
            result = Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature)
        } catch (e: IOException) {
            Log.e(TAG, "Got an exception trying to validate a purchase: $e")
        }

        return result
    }

    companion object {
        private const val TAG = "BillingManager"
        private const val BASE_64_ENCODED_PUBLIC_KEY =
                "YOUR_BASE_64_ENCODED_PUBLIC_KEY"
        /**
         * Public so owners can compare billingClientResponseCode against it before setup has
         * reported.
         */
        const val BILLING_MANAGER_NOT_INITIALIZED = -1
    }

}
