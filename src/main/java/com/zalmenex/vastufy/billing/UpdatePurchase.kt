/*
 * Uploads the purchase record saved in prefs to the server, and building an instance is what
 * starts it, because init runs the upload straight away. When the network is up, it can show the
 * shared progress dialog and then enqueues an asynchronous Retrofit call. Only a reply with
 * successFlag "Y" clears the saved record, stores any returned subscription flag and broadcasts a
 * local "UPDATE" intent, and then reports true to the callback. The context must be an Activity
 * whenever showProgressHUD is true.
 */
package com.zalmenex.vastufy.billing

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.prefs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class UpdatePurchase(private val showProgressHUD: Boolean, private val mActivity: Context?, private val callBack: CallBack?, private val purchaseItems: String) {

    /**
     * Runs the upload during construction. Errors raised while setting up the call are printed
     * here and are not passed on to the caller.
     */
    init {
        try {
            storePurchase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //Server Sync
    private fun storePurchase() {
        try {
            // A null context throws at the !! and is caught at the outer catch. Offline devices
            // send nothing. In both cases the callback is never called.
            if (mActivity!!.isNetworkAvailable()) {
                // A plain non-Activity Context fails this cast when showProgressHUD is true. The
                // outer catch swallows the error, so no request is made.
                if (showProgressHUD) ProgressHUD.show(mActivity as Activity)
                // The request body is read from prefs.purchaseItems at the moment of the call.
                GetRetrofit.api().storePurchase(prefs.purchaseItems)
                    .enqueue(
                        object : Callback<Models.PurchaseModel?> {
                            // A network failure is only logged and never reaches the callback.
                            override fun onFailure(call: Call<Models.PurchaseModel?>, t: Throwable) {
                                Timber.d(t)
                            }

                            override fun onResponse(
                                call: Call<Models.PurchaseModel?>,
                                response: Response<Models.PurchaseModel?>
                            ) {
                                // True is reported only for an HTTP success that has a body and
                                // successFlag "Y". Any other reply ends with no callback at all.
                                // False is reported only when something in this block throws.
                                try {
                                    if (response.isSuccessful) {
                                        val purchaseModel = response.body()
                                        if (purchaseModel != null) {
                                            if (purchaseModel.successFlag == "Y") {
                                                println(":// purchased successfully DashboardActivity ")
                                                // Clearing the record after the server confirms it
                                                // means a later sync sends an empty string instead
                                                // of this record again.
                                                prefs.purchaseItems = ""

                                                // A null or empty flag keeps the previously saved
                                                // value and sends no broadcast.
                                                if (purchaseModel.details.subscriptionFlag?.isNotEmpty() == true) {
                                                    prefs.subscriptionFlag = purchaseModel.details.subscriptionFlag
                                                    // The flag is saved before broadcasting, so
                                                    // in-process receivers of "UPDATE" read the new
                                                    // value.
                                                    val mIntent = Intent("UPDATE")
                                                    LocalBroadcastManager.getInstance(mActivity!!).sendBroadcast(mIntent)
                                                }

                                                callBack?.OnSuccess(true)
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Timber.d(e)
                                    callBack?.OnSuccess(false)
                                }
                            }
                        }
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the price and label for a known pack id and reports them to
     * NativeUtils.branchEvent. For example, the threepack id uses prefs.threeprofilepackMicros
     * with label "ThreeProfile". Unknown ids report nothing. Product id, order id and token are
     * cleared in every case, and each branch has its own try so a failed report cannot skip that
     * clearing.
     */
    private fun afterPuchase(productId: String, orderId: String, expiredDate: String) {
        try {
            when (productId) {
                "com.zalmenex.vastufy.android.onepack" -> {
                    try {
                        // The last argument is true when localCurrencyType equals "INR" ignoring
                        // case, so "inr" also counts.
                        NativeUtils.branchEvent(mActivity?.applicationContext, prefs.singleprofilepackMicros.toDouble(), "OneProfile", productId, orderId, prefs.localCurrencyType.equals("INR", true))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "com.zalmenex.vastufy.android.threepack" -> {
                    try {
                        NativeUtils.branchEvent(mActivity?.applicationContext, prefs.threeprofilepackMicros.toDouble(), "ThreeProfile", productId, orderId, prefs.localCurrencyType.equals("INR", true))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "com.zalmenex.vastufy.android.sixpack" -> {
                    try {
                        NativeUtils.branchEvent(mActivity?.applicationContext, prefs.sixprofilepackMicros.toDouble(), "SixProfile", productId, orderId, prefs.localCurrencyType.equals("INR", true))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            prefs.productId = ""
            prefs.orderId = ""
            prefs.purchaseToken = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * OnSuccess(true) follows a confirmed upload. OnSuccess(false) comes only from an exception
     * while handling the response.
     */
    interface CallBack{
        fun OnSuccess(success: Boolean)
    }
}
