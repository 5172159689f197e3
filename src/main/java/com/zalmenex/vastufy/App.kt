/*
 * Sets up process-wide state when the app starts and holds it in the companion object for other
 * code to read. It stores Prefs and the context, then starts SendPurhcaseIntegntService if Prefs
 * still holds purchase items. It then turns on Crashlytics collection and tags Crashlytics and
 * Analytics with the stored email. Last, it sets up Branch with a 3000 ms network timeout. Each
 * block has its own try, so a failure in one does not skip the rest, and the lateinit fields can
 * be read only after onCreate has run.
 */
package com.zalmenex.vastufy

import android.app.Application
import android.content.Context
import android.content.Intent
import com.zalmenex.vastufy.billing.SendPurhcaseIntegntService
import com.zalmenex.vastufy.utils.Prefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.branch.referral.Branch
import org.json.JSONObject
import timber.log.Timber

class App : Application() {

    companion object {
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
        var firebaseCrashlytics: FirebaseCrashlytics? = null
        var prefs: Prefs? = null
        lateinit var appContext: Context
        lateinit var branchInstant: Branch
        var clicked_branch_link: Boolean = false
        var LOCATION_POPUP = false
        var branch_json = JSONObject()
        var isBranchJsonUploaded = false
        var IsFromPushNotification = "N"
        var PushLink = ""
        var SELECTED_FEATURE = ""
    }

    override fun onCreate() {
        // These companion fields are set first, so every later step in this method can read them.
        prefs = Prefs(applicationContext)
        appContext = applicationContext

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        super.onCreate()

        // Send the remaining Purchase items in pending state to Server
        try {
            // A null or empty purchase list starts no service.
            if (!prefs!!.purchaseItems.isNullOrEmpty()) {
                val ist = Intent(this, SendPurhcaseIntegntService::class.java)
                startService(ist)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Enable Crashlytics, send unsent reports and set the user
        try {
            firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics?.setCrashlyticsCollectionEnabled(true)
            firebaseCrashlytics?.sendUnsentReports()

            // The email is checked for null and empty first, so with no stored email neither
            // Crashlytics nor Analytics gets a user id.
            if (prefs?.email != null && prefs?.email!!.isNotEmpty()) {
                try {
                    firebaseCrashlytics?.setUserId(prefs!!.email)
                } catch (e: Exception) {
                    Timber.d(e)
                }
                mFirebaseAnalytics.setUserId(prefs!!.email)
            }
        } catch (e: Exception) {
            Timber.d(e)
        }

        // Initialize Branch io Instance for Deep and Deferred Linking
        try {
            // Initialize the Branch object
            branchInstant = Branch.getAutoInstance(this)
            Branch.enableLogging()
            // Branch requests give up after 3000 ms.
            branchInstant.setNetworkTimeout(3000)
            // Branch gets an identity only when a stored email is non-empty.
            if (prefs!!.email.isNotEmpty()) {
                branchInstant.setIdentity(prefs!!.email)
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
