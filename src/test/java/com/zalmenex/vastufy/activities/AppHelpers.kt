/*
 * Shared helpers for the Robolectric tests in this package. They start the in-process backend
 * replacement, create accounts, places and purchases through the same Retrofit API the app calls,
 * build activities, drive them with clicks, touches and looper idling, and report what a step
 * opened. The order matters: `freshApp` or `Backend.start` comes first. `signIn` stores the token
 * that later API calls such as `insertProfiles` rely on. `home` waits for the server-built tiles
 * and then clears its start. Most helpers idle the main looper because clicks post their work
 * instead of running it at once.
 */
package com.zalmenex.vastufy.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.billing.UpdatePurchase
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Placements in the JSON form `storeScore` takes: an array of Item/Position objects, here three
 * items in three directions.
 */
internal const val THREE = """[{"Item":"KITCHEN","Position":"SE"},{"Item":"LIVING","Position":"NE"},{"Item":"MAIN_DOOR","Position":"N"}]"""
/**
 * Same shape as `THREE`; the second and third entries hold other items and positions.
 */
internal const val ONE_MISPLACED = """[{"Item":"KITCHEN","Position":"SE"},{"Item":"POOJA","Position":"NE"},{"Item":"BEDROOM","Position":"N"}]"""

/**
 * Starts the backend (with fresh prefs) and clears the chosen feature (App's companion outlives a test);
 * unless [firstRun], marks onboarding and the notification screen seen.
 */
internal fun freshApp(firstRun: Boolean = false) {
    Backend.start()
    App.SELECTED_FEATURE = ""
    // On a first run both flags keep the values the fresh prefs from `Backend.start` give them.
    if (firstRun) return
    prefs.getStarted = "Y"
    prefs.notificationScreen = true
}

/** The content the backend replacement answers from (stubs/backend/content.json); a test that changes it puts it back. */
internal fun serverContent(): JsonObject = ReflectionHelpers.getField(Backend.server, "c")

/** Registers a new account on the backend replacement and returns its e-mail. */
internal fun register(name: String = "Asha", password: String = "secret12"): String {
    // The `nanoTime` suffix makes every address unique, so several registrations against one
    // backend never collide on the e-mail; "Asha" becomes something like "asha8812345678@…".
    val email = "${name.lowercase()}${System.nanoTime()}@example.org"
    // The response is not checked here; a failed registration surfaces in `signIn`, whose login
    // then has no usable body.
    GetRetrofit.api().userRegister(email, password, name, "F", "", "19800", "Pune", "18.52", "73.85", "").execute()
    return email
}

/** Registers a fresh user on the backend replacement and stores its login as the login sheet does. */
internal fun signIn(name: String = "Asha", password: String = "secret12"): String {
    val email = register(name, password)
    // The `!!` throws if the login has no body, so the test fails here before any pref is half
    // written.
    val login = GetRetrofit.api().userLogin(email, password).execute().body()!!.details
    prefs.userToken = login.userToken
    prefs.email = login.email
    prefs.profileName = login.userName
    prefs.masterProfileId = login.masterProfileId
    return email
}

/** Signs in a fresh user with one place "Home" holding these placements; returns the place's id. */
internal fun signedInWithPlace(vararg placements: String): String {
    signIn()
    val api = GetRetrofit.api()
    // This call works only because `signIn` has just stored the user's token in prefs.
    val placeId = api.insertProfiles("Home").execute().body()!!.details.profileId
    // Every placement list is stored as one score call and must answer "Y". With no arguments the
    // place stays empty; each later list is a further change to the same place.
    for (p in placements) assertEquals("Y", api.storeScore(p, placeId, "N").execute().body()!!.successFlag)
    return placeId
}

/** Stores a purchase on the server as the app does after billing (UpdatePurchase), making the user premium. */
internal fun buyPremium() {
    // Fresh order id and token on every call, so two purchases in one run never look like the same
    // order.
    prefs.purchaseItems = """[{"OrderId":"GPA.${System.nanoTime()}","PurchaseToken":"tok${System.nanoTime()}","PurchaseId":"com.zalmenex.vastufy.android.onepack"}]"""
    // The object is built only for its effect; it posts the purchase to the server asynchronously,
    // which is why the next line polls.
    UpdatePurchase(false, ApplicationProvider.getApplicationContext(), null, prefs.purchaseItems)
    // Returns only once the server's answer has set the premium flag to "Y".
    Backend.waitUntil { prefs.subscriptionFlag == "Y" }
}

/** The home screen once the server's settings have built its tiles; with [clear], what its start opened is cleared. */
internal fun home(clear: Boolean = true): DashboardActivity {
    val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    // Both conditions are needed: the container fills before the server's tiles arrive, so the
    // test also waits for the "Check score" title to appear.
    Backend.waitUntil {
        home.findViewById<LinearLayout>(R.id.llContainer).childCount > 0 && home.window.decorView.withText("Check score") != null
    }
    // Drains the activity or sheet the home screen opened while starting, so the test's next
    // `opened` call reports only its own action.
    if (clear) opened(home)
    return home
}

/** Taps the home tile with this title (only the rows on screen are laid out). */
internal fun DashboardActivity.tapTile(title: String) {
    // `withText` returns the first exact match depth first; `!!` fails the test when no laid-out
    // row shows this title.
    var tile = window.decorView.withText(title)!!
    // Climbs from the title to the tile's root, the clickable view. A title outside any tile
    // climbs past the decor view, and the cast to `View` then throws.
    while (tile.id != R.id.llRootLayer) tile = tile.parent as View
    tile.performClick()
    // Runs the work the click posted, such as starting an activity or showing a sheet.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Settings as the user opens it: from the settings icon of the home greeting. */
internal fun settings(): SettingsActivity {
    val home = home()
    // The settings icon sits in the greeting of the home screen that `home()` has already cleared.
    home.findViewById<View>(R.id.imgSettings).performClick()
    return next(home, SettingsActivity::class.java)
}

/** Opens the screen that [from] started, checking it is a [T]. */
internal fun <T : Activity> next(from: Activity, type: Class<T>): T {
    // Idles first so a `startActivity` posted by the click is recorded before it is read.
    shadowOf(Looper.getMainLooper()).idle()
    // `nextStartedActivity` consumes the intent, so a second call for the same click sees the next
    // start or null.
    val intent = shadowOf(from).nextStartedActivity
    // A missing start gives a null class name, which fails with both names in the message instead
    // of a null-pointer error.
    assertEquals(type.name, intent?.component?.className)
    // Built from the started intent itself, so its extras reach the new activity.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Row [i] of a list, bound through the list's own adapter. */
internal fun RecyclerView.row(i: Int): View {
    // The unchecked cast lets an adapter of any holder type be driven through the generic
    // create/bind calls.
    @Suppress("UNCHECKED_CAST") val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // Each call makes a new holder that is never attached to this list. Rows far below the screen
    // can be read and clicked this way, and repeated calls do not reuse views.
    return adapter.createViewHolder(this, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
}

/** Starts the activity from the intent its entry sends and waits until the server's answer is bound into the layer. */
internal fun <T : Activity> openList(type: Class<T>, intent: Intent): T {
    // `setClass` replaces any component the entry's intent named but keeps its action and extras.
    val activity = Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type)).setup().get()
    // Children appear only after the server's answer is bound, so an empty layer means still
    // loading.
    Backend.waitUntil { activity.findViewById<ViewGroup>(R.id.llRemediesLayer).childCount > 0 }
    // `measure(0, 0)` is an unspecified spec in both directions; laying out into 1080 by 5000
    // gives every section bounds, even those below a phone's height, so `isShown` and positions
    // hold.
    activity.findViewById<ViewGroup>(R.id.llRemediesLayer).apply { measure(0, 0); layout(0, 0, 1080, 5000) }
    return activity
}

/** The rows of the section with this title; a closed section is opened by a tap on its header, as the user does. */
internal fun Activity.section(title: String): RecyclerView {
    val layer = findViewById<ViewGroup>(R.id.llRemediesLayer)
    // `first` throws `NoSuchElementException` when no section carries this title, in either title
    // view.
    val view = (0 until layer.childCount).map { layer.getChildAt(it) }
        .first { it.findViewById<TextView?>(R.id.txtTitle)?.text == title || it.findViewById<TextView?>(R.id.txtCategoryTitle)?.text == title }
    // A section with no remedies list returns its category list as is, with no expand step.
    val rows = view.findViewById<RecyclerView?>(R.id.recyclerRemedies) ?: return view.findViewById(R.id.recyclerCategory)
    // `isShown` is false when the list or any parent is hidden, which is how a collapsed section
    // looks.
    if (!rows.isShown) {
        view.findViewById<View>(R.id.rlExpandCollapseLayer).performClick()
        // The tap changed visibilities, so the layer is laid out again before the rows are used.
        layer.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
    }
    return rows
}

/** Taps the screen where [v] shows, as a finger does: scrolled into sight, the touch goes through its window's views. */
internal fun tap(v: View) {
    assertTrue("${v.resources.getResourceEntryName(v.id)} is not shown", v.isShown)
    // With immediate set, scrolling parents jump the view into sight, so its window position below
    // is final.
    v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    // Read after scrolling, in window coordinates, the space that `dispatchTouchEvent` on the root
    // view uses.
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    // DOWN and UP at the same instant and at the view's centre. A view at (100, 200) that is 80 by
    // 40 is touched at (140, 220). Because the events go through the root, hit testing decides who
    // gets them, and a covering view would take the tap.
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The sheet of this type the activity shows, if any. */
internal inline fun <reified T> FragmentActivity.sheet(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

/** The first text view under this view showing exactly [text]. */
internal fun View.withText(text: String): View? {
    // Matches the whole text exactly; a partial match returns nothing.
    if (this is TextView && this.text.toString() == text) return this
    // Children are searched in order, so the first match in depth-first order wins.
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}

/** The texts shown under [v], depth first. */
internal fun texts(v: View): List<String> =
    if (v is TextView) listOf(v.text.toString())
    else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { texts((v as ViewGroup).getChildAt(it)) }

/** What the last action opened: the started activity (with OPEN/GOTO extras) or the sheet shown; both are cleared. */
internal fun opened(activity: FragmentActivity): String? {
    // Idles so that starts and sheets posted by the last action are recorded first.
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(activity).nextStartedActivity
    // Only dialog fragments are dismissed; other fragments stay attached.
    val sheets = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
    sheets.forEach { it.dismissAllowingStateLoss() }
    // Makes the dismissals take effect now, so the next call sees no stale sheet.
    activity.supportFragmentManager.executePendingTransactions()
    // A started activity wins. Its short class name, or its data string when it has no component,
    // is followed by the OPEN and GOTO extras, each after a space, for example "CompassActivity
    // TIPS". With no start, the last sheet's class name is returned; with neither, null. Sheets
    // are dismissed even when an activity is reported.
    return started?.let { it.component?.shortClassName?.substringAfterLast('.') ?: it.dataString }
        ?.plus(listOfNotNull(started.getStringExtra("OPEN"), started.getStringExtra("GOTO")).joinToString("") { " $it" })
        ?: sheets.lastOrNull()?.javaClass?.simpleName
}
