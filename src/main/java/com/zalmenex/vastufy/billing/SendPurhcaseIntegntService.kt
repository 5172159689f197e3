/*
 * Background IntentService that hands a stored purchase to UpdatePurchase when prefs hold purchase
 * items. onHandleIntent checks prefs.purchaseItems, then calls storePurchaseData with the saved
 * product id, order id and token. storePurchaseData builds an UpdatePurchase whose callback only
 * prints the outcome.
 */
package com.zalmenex.vastufy.billing

import android.app.IntentService
import android.content.Intent
import com.zalmenex.vastufy.utils.prefs

class SendPurhcaseIntegntService  : IntentService("SendPurhcaseIntegntService") {
    /**
     * The intent is not read; a null or empty purchaseItems skips the call, and any exception is
     * printed.
     */
    override fun onHandleIntent(intent: Intent?) {
        try {
            println(":// SendPurhcaseIntegntService onHandleIntent ")
            val purchaseItems = prefs.purchaseItems
            if(purchaseItems!=null && purchaseItems.isNotEmpty()) {
                storePurchaseData(
                    prefs.productId,
                    prefs.orderId,
                    prefs.purchaseToken
                )
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }



    /**
     * Only productId is passed on to UpdatePurchase, with null turned into an empty string.
     */
    private fun storePurchaseData(
        productId: String?,
        orderId: String?,
        purchaseToken: String?
    ) {
        try {
            UpdatePurchase(false,
                this@SendPurhcaseIntegntService,
                object : UpdatePurchase.CallBack{
                    override fun OnSuccess(success: Boolean) {
                        try {
                            println(":// successfully stored $success")
                        } catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                },
                productId ?: ""
            )
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

}
