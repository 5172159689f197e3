package com.zalmenex.vastufy

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zalmenex.vastufy.activities.DashboardActivity
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Screen helpers for job tests: a fresh app on the backend replacement, home, its tiles and sheets. */
object Screens {

    /**
     * As on a fresh install. The lazy `prefs` and App's companion outlive a test's application: point
     * `prefs` at this application's Prefs (as App.prefs is) and clear the chosen feature.
     */
    @JvmStatic
    fun freshApp() {
        Backend.start()
        val lazy = Class.forName("com.zalmenex.vastufy.utils.UtilsKt").getDeclaredField("prefs\$delegate")
            .apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, App.prefs)
        App.SELECTED_FEATURE = ""
    }

    /** Registers a new account on the server and returns its e-mail (password "secret12"). */
    @JvmStatic
    fun register(): String {
        val email = "user${System.nanoTime()}@example.org"
        GetRetrofit.api().userRegister(email, "secret12", "Ravi", "Male", "", "", "", "", "", "").execute()
        return email
    }

    /** Registers an account and signs it in, as login leaves prefs. */
    @JvmStatic
    fun signIn(): String {
        val email = register()
        val login = GetRetrofit.api().userLogin(email, "secret12").execute().body()!!.details
        prefs.userToken = login.userToken
        prefs.email = login.email
        return email
    }

    /** Home, once the server's settings have built its tiles. */
    @JvmStatic
    fun home(): DashboardActivity {
        val home = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        Backend.waitUntil { home.window.decorView.withText("Check score") != null }
        return home
    }

    /** Taps the home tile with this title (only the rows on screen are laid out). */
    @JvmStatic
    fun DashboardActivity.tapTile(title: String) {
        var tile = window.decorView.withText(title)!!
        while (tile.id != R.id.llRootLayer) tile = tile.parent as View
        tile.performClick()
        shadowOf(getMainLooper()).idle()
    }

    inline fun <reified T> FragmentActivity.sheet(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }
}
