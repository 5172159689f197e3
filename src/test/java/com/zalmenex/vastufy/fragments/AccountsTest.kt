/*
 * Drives the sign-in and sign-up sheets of the dashboard under Robolectric against the test
 * Backend, checking what ends up in prefs, which sheet follows and which toast appears. Each test
 * builds the dashboard with home() and reaches a sheet through the helpers landing, loginSheet or
 * signUpSheet. These helpers click the same views a user would and idle the main looper so the
 * fragment transaction lands. submit and fill then type into the sheet's fields. Steps that need a
 * server answer are awaited with Backend.waitUntil, while local validation toasts are read at once
 * because they appear before any request.
 */
package com.zalmenex.vastufy.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper.getMainLooper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.DashboardActivity
import com.zalmenex.vastufy.activities.LocationSearchActivity
import com.zalmenex.vastufy.activities.freshApp
import com.zalmenex.vastufy.activities.home
import com.zalmenex.vastufy.activities.register
import com.zalmenex.vastufy.activities.sheet
import com.zalmenex.vastufy.activities.signIn
import com.zalmenex.vastufy.activities.tap
import com.zalmenex.vastufy.activities.tapTile
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric lets the tests inspect fragments, toasts and started intents without a device.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    /**
     * Every test starts from freshApp(firstRun = true); the signed-out flows below rely on this,
     * such as Check score opening the landing sheet and the login bar opening the login sheet.
     */
    @Before
    fun setUp() = freshApp(firstRun = true)

    /** The landing sheet as a signed-out user meets it: from the Check score tile of home. */
    private fun landing(home: DashboardActivity): LandingSheetFragment {
        // While signed out, Check score opens the landing sheet rather than a score, so the !!
        // below is expected to hold.
        home.tapTile("Check score")
        return home.sheet<LandingSheetFragment>()!!
    }

    /** The landing sheet opens the privacy policy and the login sheet. */
    @Test
    fun landingSheetOpensPrivacyPolicyAndSignIn() {
        val home = home()
        val landing = landing(home)
        landing.requireView().findViewById<View>(R.id.txtPrivacyPolicy).performClick()
        // The privacy link leaves the app as an ACTION_VIEW intent, read here from the activity's
        // queue of started intents.
        val privacy = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The URL must be exactly prefs.privacyPolicy, and its prefix ties it to the server the
        // tests run against.
        assertTrue(privacy.dataString!!.startsWith("http://127.0.0.1:") && privacy.dataString == prefs.privacyPolicy)

        // Sign in swaps sheets: once the looper has run, the login sheet is present and the
        // landing sheet is gone.
        landing.requireView().findViewById<View>(R.id.txtSignIn).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(home.sheet<LoginSheetFragment>() != null && home.sheet<LandingSheetFragment>() == null)
    }

    /**
     * Opens the login sheet from the dashboard's login bar, idling the main looper so the fragment
     * is attached before it is looked up.
     */
    private fun loginSheet(home: DashboardActivity): LoginSheetFragment {
        home.findViewById<View>(R.id.txtLogin).performClick()
        shadowOf(getMainLooper()).idle()
        return home.sheet<LoginSheetFragment>()!!
    }

    /**
     * Fills both fields and presses Login. password defaults to empty so the forgot-password flow,
     * which hides the password field, can reuse this helper.
     */
    private fun LoginSheetFragment.submit(email: String, password: String = "") {
        requireView().findViewById<EditText>(R.id.edtEmail).setText(email)
        requireView().findViewById<EditText>(R.id.edtPassword).setText(password)
        requireView().findViewById<View>(R.id.btnLogin).performClick()
    }

    /** The login bar's sheet stores the token and profile, broadcasts, then offers the purchase sheet. */
    @Test
    fun loginStoresProfileAndOffersPurchaseToFreeUser() {
        // register creates the account on the server and returns its e-mail, which is used to log
        // in below.
        val email = register("Ravi")
        val home = home()
        // Counts UPDATE broadcasts on the local broadcast manager; one successful login must send
        // exactly one.
        var updates = 0
        LocalBroadcastManager.getInstance(home).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { updates++ }
        }, IntentFilter("UPDATE"))
        val sheet = loginSheet(home)
        // The password field must mask its input.
        assertTrue(sheet.requireView().findViewById<EditText>(R.id.edtPassword).transformationMethod is PasswordTransformationMethod)
        sheet.submit(email, "secret12")
        // A free user's login ends on the purchase sheet, so its appearance marks the whole login
        // as finished.
        Backend.waitUntil { home.sheet<PurchaseFragment>() != null }
        assertTrue(prefs.userToken.isNotEmpty() && home.sheet<LoginSheetFragment>() == null)
        // A new account has zero places and no subscription, stored as the strings "0" and "N".
        assertEquals(listOf(email, "Ravi", "0", "N"), listOf(prefs.email, prefs.profileName, prefs.profileCount, prefs.subscriptionFlag))
        assertEquals(1, updates)

        // Passwords go in a POST body, never in the URL.
        val api = GetRetrofit.api()
        // The Retrofit calls are built but never executed, only to inspect their requests: each
        // must be a POST and carry no password text in its URL.
        for (r in listOf(api.userLogin(email, "secret12"), api.changePassword("secret12", "secret34"),
                api.userRegister(email, "secret12", "Ravi", "M", "", "", "", "", "", "")).map { it.request() })
            assertTrue(r.url.toString(), r.method == "POST" && "secret" !in r.url.toString())
    }

    /** Late answers: a login answered after its sheet closed is still stored; a HUD hidden before it was built never shows. */
    @Test
    fun loginAnsweredAfterTheSheetClosedIsStoredAndNoProgressIsLeft() {
        val email = register("Ravi")
        val home = home()
        val sheet = loginSheet(home)
        sheet.submit(email, "secret12")
        // The sheet is dismissed and its removal executed before the server can answer.
        sheet.dismiss()
        home.supportFragmentManager.executePendingTransactions()
        // The token is still stored, but no purchase sheet is offered once the sheet that started
        // the login is gone.
        Backend.waitUntil { prefs.userToken.isNotEmpty() }
        assertTrue(home.sheet<PurchaseFragment>() == null)

        // The worker thread is joined before the looper is idled, so the check sees the final
        // state after everything the two calls queued for the main thread.
        Thread { ProgressHUD.show(home); ProgressHUD.hide() }.apply { start(); join() }
        shadowOf(getMainLooper()).idle()
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressHUD && it.isShowing })
    }

    /** Local checks, the server's refusal, and a premium user going on to the chosen feature. */
    @Test
    fun loginRefusalsAndPremiumGoesOn() {
        // signIn gives an account and storePurchase records a purchase for it on the server.
        // Clearing prefs then signs the app out locally while the server keeps both.
        val email = signIn()
        GetRetrofit.api().storePurchase("""{"OrderId":"GPA.1","PurchaseId":"pack","PurchaseToken":"tok-$email"}""").execute()
        prefs.prefs.edit().clear().commit()
        val home = home()
        val sheet = loginSheet(home)
        // The invalid e-mail and blank password are refused locally, so their toasts can be read
        // without waiting.
        sheet.submit("not-an-email", "secret12")
        assertEquals(home.getString(R.string.str_valid_email), ShadowToast.getTextOfLatestToast())
        // A single space counts as a blank password.
        sheet.submit(email, " ")
        assertEquals(home.getString(R.string.str_enter_password), ShadowToast.getTextOfLatestToast())
        // A wrong password reaches the server. Its refusal text is shown as a toast and no token
        // is stored.
        sheet.submit(email, "wrong-pass")
        Backend.waitUntil { ShadowToast.getTextOfLatestToast() == "The password is incorrect." }
        assertTrue(prefs.userToken.isEmpty())

        // SELECTED_FEATURE is global state read after login. With ADDPROFILE, a premium user goes
        // straight to the create-place sheet and is not offered the purchase sheet.
        App.SELECTED_FEATURE = "ADDPROFILE"
        sheet.submit(email, "secret12")
        Backend.waitUntil { home.sheet<ProfileCreateSheetFragment>() != null }
        // The Y flag comes from the purchase stored at the start of the test.
        assertEquals("Y", prefs.subscriptionFlag)
        assertTrue(home.sheet<PurchaseFragment>() == null)
    }

    /** Forgot password shows the server's message for an unknown and a known e-mail. */
    @Test
    fun forgotPasswordShowsServerMessages() {
        val email = register("Ravi")
        val home = home()
        val sheet = loginSheet(home)
        // Forgot password hides the password field, so later submits here send only the e-mail.
        tap(sheet.requireView().findViewById(R.id.txtForgotPass))
        assertEquals(false, sheet.requireView().findViewById<View>(R.id.edtPassword).isShown)
        // A value that is not an e-mail fails the local check, with the forgot-password variant of
        // the message.
        sheet.submit("nobody")
        assertEquals(home.getString(R.string.str_forgot_valid_mail), ShadowToast.getTextOfLatestToast())
        // nanoTime makes the address well formed but unregistered, so the server answers that no
        // account exists.
        sheet.submit("nobody${System.nanoTime()}@example.org")
        Backend.waitUntil { ShadowToast.getTextOfLatestToast() == "No account is registered with this e-mail." }
        sheet.submit(email)
        // A known address gets the server's reset message, and the sheet closes afterwards.
        Backend.waitUntil { ShadowToast.getTextOfLatestToast() == "We have sent instructions to reset your password to $email." }
        assertTrue(home.sheet<LoginSheetFragment>() == null)
    }

    /**
     * Reaches sign-up through the landing sheet's Create account link, idling the looper so the
     * new sheet is attached.
     */
    private fun signUpSheet(home: DashboardActivity): SignUpSheetFragment {
        landing(home).requireView().findViewById<View>(R.id.txtCreateAccount).performClick()
        shadowOf(getMainLooper()).idle()
        return home.sheet<SignUpSheetFragment>()!!
    }

    /**
     * Sets only the text fields; the gender and the place are chosen separately.
     */
    private fun SignUpSheetFragment.fill(name: String, email: String, password: String) {
        requireView().findViewById<EditText>(R.id.edtName).setText(name)
        requireView().findViewById<EditText>(R.id.edtEmail).setText(email)
        requireView().findViewById<EditText>(R.id.edtPassword).setText(password)
    }

    /** Name, e-mail, password, gender and a searched place with its offset; the account; the create-place sheet. */
    @Test
    fun signUpWithSearchedPlaceCreatesAccountThenPlaceSheet() {
        val home = home()
        val sheet = signUpSheet(home)
        // nanoTime keeps the address unused in the server's account store.
        val email = "new${System.nanoTime()}@example.org"
        // The old-password field stays hidden during sign-up.
        assertEquals(false, sheet.requireView().findViewById<View>(R.id.edtOldPass).isShown)
        assertTrue(sheet.requireView().findViewById<EditText>(R.id.edtPassword).transformationMethod is PasswordTransformationMethod)
        sheet.fill("Meera", email, "secret12")
        sheet.requireView().findViewById<View>(R.id.radioFemale).performClick()

        // Started on its own, LocationSearchActivity starts the places picker; when that picker is
        // cancelled, the activity finishes itself.
        val cancelled = Robolectric.buildActivity(LocationSearchActivity::class.java).setup().get()
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled.isFinishing)
        // The place flow is relayed by hand. The sheet starts LocationSearchActivity, which starts
        // the Autocomplete picker. The picker's result goes back to the search activity, and the
        // search activity's result code and intent go back to the dashboard, which passes them to
        // the sheet.
        sheet.requireView().findViewById<View>(R.id.txtPlace).performClick()
        val search = shadowOf(home).nextStartedActivityForResult.intent
        val location = Robolectric.buildActivity(LocationSearchActivity::class.java, search).setup().get()
        val places = shadowOf(location).nextStartedActivityForResult.intent
        // The picker answers with Pune at 18.52, 73.85.
        shadowOf(location).receiveResult(places, Activity.RESULT_OK, Autocomplete.resultIntent("Pune", LatLng(18.52, 73.85), null))
        assertTrue(location.isFinishing)
        shadowOf(home).receiveResult(search, shadowOf(location).resultCode, shadowOf(location).resultIntent)
        assertEquals("Pune", sheet.requireView().findViewById<TextView>(R.id.txtPlace).text.toString())
        // locationOffset is private and filled only after the place is chosen, so it is read by
        // reflection and awaited rather than checked at once.
        val offset = SignUpSheetFragment::class.java.getDeclaredField("locationOffset").apply { isAccessible = true }
        Backend.waitUntil { offset.get(sheet) == "19800" }

        // A successful sign-up closes the sign-up sheet and opens the create-place sheet.
        sheet.requireView().findViewById<View>(R.id.btnSignup).performClick()
        Backend.waitUntil { home.sheet<ProfileCreateSheetFragment>() != null }
        assertTrue(home.sheet<SignUpSheetFragment>() == null)
        assertEquals(listOf(email, "Meera"), listOf(prefs.email, prefs.profileName))
        // The server must also accept the new account's chosen password at login.
        assertEquals("Y", GetRetrofit.api().userLogin(email, "secret12").execute().body()!!.successFlag)
        // The server's stored account is read by reflection to confirm that the sign-up sent the
        // latitude, longitude and offset as strings.
        val store: Any = ReflectionHelpers.getField(Backend.server, "store")
        val account: Any = ReflectionHelpers.callInstanceMethod(store, "byEmail", ClassParameter.from(String::class.java, email))
        assertEquals(listOf("18.52", "73.85", "19800"), listOf("latitude", "longitude", "locationOffset").map { ReflectionHelpers.getField<String>(account, it) })
    }

    /** Name, e-mail and password checks in order, then the server's refusal of a taken e-mail. */
    @Test
    fun signUpRefusals() {
        // The registered e-mail is well formed, so in each case below only the field under test
        // fails locally.
        val taken = register("Ravi")
        val home = home()
        val sheet = signUpSheet(home)
        val signUp = sheet.requireView().findViewById<View>(R.id.btnSignup)
        // Each case breaks one field and expects its toast at once, since these checks run before
        // any request.
        for ((fields, message) in listOf(
            listOf(" ", taken, "secret12") to home.getString(R.string.str_hint_name),
            listOf("Ravi", "ravi@", "secret12") to home.getString(R.string.str_valid_email),
            listOf("Ravi", taken, " ") to home.getString(R.string.str_enter_password))) {
            sheet.fill(fields[0], fields[1], fields[2])
            signUp.performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // With every field valid, the taken e-mail is refused by the server. The sheet stays open
        // and no token is stored.
        sheet.fill("Ravi", taken, "secret12")
        signUp.performClick()
        Backend.waitUntil { ShadowToast.getTextOfLatestToast() == "An account with this e-mail already exists." }
        assertTrue(prefs.userToken.isEmpty() && home.sheet<SignUpSheetFragment>() != null)
    }
}
