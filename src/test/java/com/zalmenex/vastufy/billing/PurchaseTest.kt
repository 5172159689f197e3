/*
 * Checks buying a place pack through the billing library and the backend.
 * purchaseSheetFromRemedies gives a signed-in free user one scored place and taps Remedies on home
 * to reach the purchase sheet. BillingClient.testSetPrice and testCompleteNextPurchase set what
 * the sheet shows and what the next purchase returns, and tearDown's testReset clears them so one
 * test's purchase cannot complete another's. premiumOnServer signs in again and reads
 * subscriptionFlag, so the server's state is checked apart from local prefs.
 */
package com.zalmenex.vastufy.billing

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import androidx.test.core.app.ApplicationProvider
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.DashboardActivity
import com.zalmenex.vastufy.activities.ONE_MISPLACED
import com.zalmenex.vastufy.activities.RemediesListActivity
import com.zalmenex.vastufy.activities.freshApp
import com.zalmenex.vastufy.activities.home
import com.zalmenex.vastufy.activities.sheet
import com.zalmenex.vastufy.activities.signIn
import com.zalmenex.vastufy.activities.tapTile
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    @Before
    fun setUp() = freshApp(firstRun = true)

    @After
    fun tearDown() = BillingClient.testReset()

    /**
     * This product id is the one behind the one-place pack's price and purchase.
     */
    private val onePack = "com.zalmenex.vastufy.android.onepack"

    /** A signed-in free user with one scored place taps Remedies on home: the purchase sheet. */
    private fun purchaseSheetFromRemedies(email: String): Pair<DashboardActivity, PurchaseFragment> {
        val api = GetRetrofit.api()
        val place = api.insertProfiles("Home").execute().body()!!.details.profileId
        // The place is scored so that the user has a scored place when Remedies is tapped.
        api.storeScore(ONE_MISPLACED, place, "N").execute()
        val home = home()
        home.tapTile("Remedies")
        return home to home.sheet<PurchaseFragment>()!!
    }

    private fun premiumOnServer(email: String) =
        GetRetrofit.api().userLogin(email, "secret12").execute().body()!!.details.subscriptionFlag

    /** Pack names beside prices from billing; a completed purchase is uploaded, makes the user premium and goes on to remedies. */
    @Test
    fun buyingPackUploadsPurchaseAndGoesOnToRemedies() {
        // Prices come in micros, millionths of the currency unit, so 99_000_000 is 99.00, matching
        // the "₹99.00" text.
        BillingClient.testSetPrice(onePack, "₹99.00", 99_000_000)
        val email = signIn()
        val (home, sheet) = purchaseSheetFromRemedies(email)
        // Idling lets the price query's answer reach the sheet.
        shadowOf(getMainLooper()).idle()
        assertEquals("₹99.00", sheet.requireView().findViewById<TextView>(R.id.txtOnePack).text.toString())
        assertEquals(listOf("Basic: 1 place", "Pro: 3 places", "Pro Plus: 6 places", "Unlimited: as many places as you like", "Buy now"),
            listOf(R.id.txtBasicTitle, R.id.txtProTitle, R.id.txtProPlusTitle, R.id.txtUnlimitedTitle, R.id.txtUnlimitedPack)
                .map { sheet.requireView().findViewById<TextView>(it).text.toString() })

        // The order id and token include the email, so each user's purchase is a distinct order on
        // the server.
        BillingClient.testCompleteNextPurchase(Purchase("""{"orderId":"GPA.1-$email","purchaseToken":"tok-$email","productId":"$onePack"}""", "sig"))
        sheet.requireView().findViewById<View>(R.id.txtOnePack).performClick()
        // Uploading the purchase runs in the background, so the test waits until the remedies
        // screen has been started.
        Backend.waitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == RemediesListActivity::class.java.name }
        assertTrue(home.sheet<PurchaseFragment>() == null)
        // "Y" marks the user premium locally, and an empty purchaseItems means no purchase is
        // waiting to be sent again.
        assertEquals(listOf("Y", ""), listOf(prefs.subscriptionFlag, prefs.purchaseItems))
        assertEquals("Y", premiumOnServer(email))
    }

    /** Without the billing stand-in completing a purchase the user stays unpaid. */
    @Test
    fun cancelledPurchaseLeavesUserUnpaid() {
        val email = signIn()
        val (home, sheet) = purchaseSheetFromRemedies(email)
        // No completion is queued, so this tap ends without a purchase and the sheet stays open.
        sheet.requireView().findViewById<View>(R.id.txtThreePack).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(home.sheet<PurchaseFragment>() != null)
        assertEquals(listOf("N", "", "N"), listOf(prefs.subscriptionFlag, prefs.purchaseItems, premiumOnServer(email)))
    }

    /** A purchase the server has not confirmed is sent again by App's service at start, and by home. */
    @Test
    fun unsentPurchaseIsSentAgainAtStartAndOnHome() {
        val email = signIn()
        // An unsent purchase is stored as a JSON array using the OrderId, PurchaseToken and
        // PurchaseId keys.
        prefs.purchaseItems = """[{"OrderId":"GPA.2","PurchaseToken":"tok2-$email","PurchaseId":"$onePack"}]"""
        val app = ApplicationProvider.getApplicationContext<App>()
        // Running onCreate again makes App start the resend service, which is only recorded until
        // it is built below.
        app.onCreate()
        val service = shadowOf(app).nextStartedService
        assertEquals(SendPurhcaseIntegntService::class.java.name, service.component!!.className)
        // Running the service sends the stored purchase, and purchaseItems is emptied once the
        // server has taken it.
        Robolectric.buildService(SendPurhcaseIntegntService::class.java, service).create().startCommand(0, 1)
        Backend.waitUntil { prefs.purchaseItems.isEmpty() }
        assertEquals("Y", premiumOnServer(email))

        prefs.purchaseItems = """[{"OrderId":"GPA.3","PurchaseToken":"tok3-$email","PurchaseId":"$onePack"}]"""
        // With no service run, opening home alone has to send the second purchase.
        home()
        Backend.waitUntil { prefs.purchaseItems.isEmpty() }
    }
}
