package com.zalmenex.vastufy.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the backend, clears the app's prefs and marks onboarding and the notification screen seen. */
internal fun freshApp() {
    Backend.start()
    prefs.prefs.edit().clear().commit()
    prefs.getStarted = "Y"
    prefs.notificationScreen = true
}

/** Registers a fresh user on the backend replacement and stores its login as the login sheet does. */
internal fun signIn(name: String = "Asha", password: String = "secret12"): String {
    val email = "${name.lowercase()}${System.nanoTime()}@example.org"
    val api = GetRetrofit.api()
    api.userRegister(email, password, name, "F", "", "19800", "Pune", "18.52", "73.85", "").execute()
    val login = api.userLogin(email, password).execute().body()!!.details
    prefs.userToken = login.userToken
    prefs.email = login.email
    prefs.profileName = login.userName
    prefs.masterProfileId = login.masterProfileId
    return email
}

/** The home screen once the server's settings screen is shown. */
internal fun home(): DashboardActivity {
    val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    Backend.waitUntil { home.findViewById<LinearLayout>(R.id.llContainer).childCount > 0 }
    opened(home)
    return home
}

/** Settings as the user opens it: from the settings icon of the home greeting. */
internal fun settings(): SettingsActivity {
    val home = home()
    home.findViewById<View>(R.id.imgSettings).performClick()
    return next(home, SettingsActivity::class.java)
}

/** Opens the screen that [from] started, checking it is a [T]. */
internal fun <T : Activity> next(from: Activity, type: Class<T>): T {
    shadowOf(Looper.getMainLooper()).idle()
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Row [i] of a list, bound through the list's own adapter. */
internal fun RecyclerView.row(i: Int): View {
    @Suppress("UNCHECKED_CAST") val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return adapter.createViewHolder(this, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
}

/** The texts shown under [v], depth first. */
internal fun texts(v: View): List<String> =
    if (v is TextView) listOf(v.text.toString())
    else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { texts((v as ViewGroup).getChildAt(it)) }

/** What the last action opened: the started activity (with OPEN/GOTO extras) or the sheet shown; both are cleared. */
internal fun opened(activity: FragmentActivity): String? {
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(activity).nextStartedActivity
    val sheets = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
    sheets.forEach { it.dismissAllowingStateLoss() }
    activity.supportFragmentManager.executePendingTransactions()
    return started?.let { it.component?.shortClassName?.substringAfterLast('.') ?: it.dataString }
        ?.plus(listOfNotNull(started.getStringExtra("OPEN"), started.getStringExtra("GOTO")).joinToString("") { " $it" })
        ?: sheets.lastOrNull()?.javaClass?.simpleName
}
