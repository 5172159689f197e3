/*
 * Collects app-wide extension and top-level helpers that the Android screens share. They cover
 * view visibility and motion, Picasso image loading with circle and rounded-corner transforms,
 * keyboard control, activity navigation with intent extras, date reformatting, label-based
 * background colouring, screenshot sharing and analytics events. Many helpers wrap their work in
 * try/catch and log failures with Timber rather than throwing, so callers get an empty string,
 * null or no effect on error. Shared state comes from the lazily read `prefs` and from fields on
 * App, which must be set before they are first read. isNetworkAvailable decides whether the
 * no-cache image loaders bypass Picasso's caches, and both gotoActivity variants route their
 * extras through Intent.addExtra.
 */
@file:JvmName("UtilsKt")

package com.zalmenex.vastufy.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.BuildConfig
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.DashboardActivity
import com.zalmenex.vastufy.activities.RemediesListActivity
import com.zalmenex.vastufy.activities.RemediesProfileListActivity
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.fragments.ProfileCreateSheetFragment
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.reflect.KClass

import org.json.JSONObject

import timber.log.Timber

/**
 * Read from App.prefs on first access and then kept. The !! throws a NullPointerException if that
 * first access comes before App.prefs is assigned, and because a failed lazy initializer stores
 * nothing, the next access tries again.
 */
val prefs: Prefs by lazy {
    App.prefs!!
}

/**
 * Seconds east of UTC for the default zone at the moment of first access, including any daylight
 * saving then in force. For example, a +05:30 zone gives 19800000 ms / 1000 = 19800. Being lazy,
 * the value is not recomputed if the zone or its DST state changes later.
 */
val deviceOffset: Int by lazy {
    TimeZone.getDefault().getOffset(Date().time) / 1000
}

/**
 * Returns the platform ANDROID_ID string, or an empty string when the settings lookup yields null.
 */
@SuppressLint("HardwareIds")
fun Context.getAndroidID(): String =
    Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) ?: ""


inline fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's space in the layout, unlike gone below, which releases it.
 */
inline fun View.hidden() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * Animates to an absolute offset of -50 px over one second, so repeated calls do not add up.
 * slideDown targets +50 px the same way.
 */
inline fun View.slideUp() {
    animate().translationY(-50f).duration = 1000L
}

inline fun View.slideDown() {
    animate().translationY(50f).duration = 1000L
}

inline fun View.slideExit() {
    // Slides out only when the view is at rest, moving it up by its full height. slideEnter brings
    // it back only when it sits above rest, so repeated calls of either do nothing extra.
    if (translationY == 0f) animate().translationY(-height.toFloat())
}

inline fun View.slideEnter() {
    if (translationY < 0f) animate().translationY(0f)
}

fun Activity.appInstalledOrNot(appPackage: String): Boolean {
    return try {
        packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackage")
                )
            )
        } catch (e: Exception) {
            Timber.d(e)
        }
        return false
    }
}

/**
 * Routes on App.SELECTED_FEATURE, compared case-insensitively. It opens the remedies list, shows
 * the profile-create sheet on the given activity's fragment manager, does nothing for
 * SIGNIFICANCE, or chooses between two lists by profile count. Any other value does nothing.
 */
fun Activity.appNavigation(activity: FragmentActivity) {
    try {
        println(":// SELECTED_FEATURE ${App.SELECTED_FEATURE}")
        if (App.SELECTED_FEATURE.equals("REMEDIES_LIST", true)) {
            startActivity(Intent(this, RemediesListActivity::class.java))
        } else if (App.SELECTED_FEATURE.equals("ADDPROFILE", true)) {
            // Passes ACTION=INSERT to the sheet as its arguments, which must be set before show()
            // is called.
            val b = Bundle()
            b.putString("ACTION", "INSERT")
            val sheetFragment = ProfileCreateSheetFragment()
            sheetFragment.arguments = b
            sheetFragment.show(activity.supportFragmentManager, sheetFragment.tag)
        } else if (App.SELECTED_FEATURE.equals("SIGNIFICANCE", true)) {
            println(":// do nothing for significance ")
        } else if (App.SELECTED_FEATURE.equals("REMEDIES_PROFILES_LIST", true)) {
            println(":// profilecount ${prefs.profileCount}")
            // With more than one profile the profile list opens, so the user can choose one. A
            // count of 0 or 1 goes straight to RemediesListActivity.
            if (prefs.profileCount.toInt() > 1)
                startActivity(Intent(this, RemediesProfileListActivity::class.java))
            else
                startActivity(Intent(this, RemediesListActivity::class.java))
        }

    } catch (e: PackageManager.NameNotFoundException) {

    }
}

/**
 * The listener runs only after the positive button has cancelled the dialog. Cancel just closes
 * it.
 */
fun Activity.defaultLocationAlert(profileName: String, listener: () -> Unit) {
    val alert = AlertDialog.Builder(this)
    alert.setTitle(resources.getString(R.string.app_name))
    alert.setMessage("Which city is “$profileName” in now? We need this so we can pull acurate data for them.")
    alert.setPositiveButton("Enter") { dialog, _ ->
        dialog?.cancel()
        listener()
    }
    alert.setNegativeButton("Cancel") { dialog, _ -> dialog?.cancel() }
    alert.create().show()
}

/* Activity extensions */

fun Activity.toast(message: CharSequence?) {
    // Null messages are silently ignored. Otherwise a long-duration toast is shown.
    if (message != null) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * Takes a nullable receiver so callers can pass a context that may be gone; nothing is shown if
 * either the context or the message is null. The toast is centered, and the platform message
 * TextView inside it is recolored white.
 */
fun Context?.centerToast(message: CharSequence?) {
    if (message != null && this != null) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        val textView = toast.view!!
            .findViewById(android.R.id.message) as TextView
        textView.setTextColor(Color.WHITE)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}

/* Image loader */

fun ImageView.load(resource: Int) {
    // Loads the drawable resource through the shared Picasso singleton into this view.
    Picasso.get().load(resource).into(this)
}

fun ImageView.load(url: String?) {
    // A null or empty URL leaves the current image untouched and sets no placeholder. A
    // whitespace-only URL still passes this check, unlike the trimmed checks in the loaders below.
    if (url?.isNotEmpty() == true) {
        Picasso.get().load(url).into(this)
    }
}

// Picasso

fun ImageView.loadCircle(file: File) {
    // CircleTransform crops the bitmap to a circle before it is displayed.
    Picasso.get().load(file).transform(CircleTransform()).into(this)
}

fun ImageView.loadCircle(resource: Int) {
    Picasso.get().load(resource).transform(CircleTransform())
        .into(this)
}

/**
 * Blank URLs are skipped. Both Picasso's memory-cache lookup and the HTTP cache are bypassed, so
 * each call requests the image again.
 */
fun ImageView.loadOriginalNoCache(url: String?) {
    if (url != null && url.trim() != "") {
        Picasso.get().load(url)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .into(this)
    }
}

fun ImageView.loadOriginal(url: String?) {
    if (url != null && url.trim() != "") Picasso.get().load(url).into(this)
}

/**
 * Radius and margin default to 32 and 0 and are passed unchanged to RoundedCornersTransformation.
 */
fun ImageView.setCornerResources(resource: Int, radius: Int = 32, margin: Int = 0) {
    Picasso.get()
        .load(resource)
        .transform(RoundedCornersTransformation(radius, margin)).into(this)
}

/**
 * When online, it bypasses the caches to get a fresh copy. Offline, it keeps the normal cache
 * policy so that a previously cached copy can still be shown.
 */
fun ImageView.loadWithCornersNoCache(url: String?, radius: Int = 24, margin: Int = 0) {
    if (url != null && url.trim() != "") {
        if (context.isNetworkAvailable()) {
            Picasso.get().load(url)
                .transform(RoundedCornersTransformation(radius, margin))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(this)
        } else {
            Picasso.get().load(url)
                .transform(RoundedCornersTransformation(radius, margin))
                .into(this)
        }
    }
}

/**
 * Always uses Picasso's normal caching. Null or blank URLs do nothing.
 */
fun ImageView.loadWithCornersCache(url: String?, radius: Int = 24, margin: Int = 0) {
    if (url != null && url.trim() != "") {
        Picasso.get().load(url)
            .transform(RoundedCornersTransformation(radius, margin))
            .into(this)
    }
}

/**
 * Works like loadWithCornersNoCache but circular, and shows the placeholder both while loading and
 * on error. A null or blank URL loads the placeholder itself, so the view never keeps a stale
 * image.
 */
fun ImageView.loadCircleNoCache(url: String?) {
    if (url != null && url.trim() != "") {
        if (context.isNetworkAvailable()) {
            Picasso.get().load(url).placeholder(R.drawable.circle_image_place_holder)
                .error(R.drawable.circle_image_place_holder).transform(CircleTransform())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(this)
        } else {
            Picasso.get().load(url).placeholder(R.drawable.circle_image_place_holder)
                .error(R.drawable.circle_image_place_holder).transform(CircleTransform())
                .into(this)
        }
    } else {
        Picasso.get().load(R.drawable.circle_image_place_holder).into(this)
    }

}

/**
 * Cached counterpart of loadCircleNoCache, with the same placeholder handling for blank URLs.
 */
fun ImageView.loadCircleCache(url: String?) {
    if (url != null && url.trim() != "") {
        Picasso.get().load(url).placeholder(R.drawable.circle_image_place_holder)
            .error(R.drawable.circle_image_place_holder).transform(CircleTransform()).into(this)
    } else {
        Picasso.get().load(R.drawable.circle_image_place_holder).into(this)
    }
}


/**
 * Tints the circle placeholder with SRC_ATOP, so the given color replaces its pixels but keeps the
 * shape's alpha. The tinted drawable then becomes this view's background.
 */
fun View.setCircle(color: Int) {
    val colordrawable = resources.getDrawable(R.drawable.circle_image_place_holder)
    colordrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    background = colordrawable
}

/* View Group extensions */

fun ViewGroup.inflate(layoutRes: Int): View {
    // Uses this group for layout params but attachToRoot is false, so the caller must add the
    // returned view.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/* View extensions */

fun View.showKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus comes first because the soft input attaches to the focused view.
        requestFocus()
        imm.showSoftInput(this, 0)
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Uses the window token of the currently focused view. Nothing happens when no view has focus.
 */
fun Activity.hideSoftKeyboard() {
    try {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
        }
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Delegates to the host activity. A fragment with no activity does nothing.
 */
fun Fragment.hideSoftKeyboard() {
    try {
        activity?.hideSoftKeyboard()
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Uses this view's own window token, so it does not depend on which view has focus.
 */
fun View.hideKeyboard() {
    try {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/* Int extensions */

fun Int.twoDigit() = if (this < 10) "0$this" else "$this"

/* String extensions */

fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()


/**
 * Does nothing when the receiver is null or already finishing. Extras go through addExtra, which
 * silently drops unsupported value types. With finish=true, the current activity closes after the
 * start call.
 */
fun Activity?.gotoActivity(cls: KClass<out Activity>, extras: Map<String, Any?>? = null, finish: Boolean = false) {
    try {
        if (this != null)
        if (!isFinishing) {
            val intent = Intent(this, cls.java)
            extras?.let {
                for ((key, value) in it)
                    intent.addExtra(key, value)
            }
            startActivity(intent)
            if (finish)
                finish()
        }
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * finishAffinity closes this activity and those below it in the task that share its affinity,
 * before the target is started. The new screen therefore does not sit above the old stack.
 */
fun Activity?.gotoActivityClearAll(cls: KClass<out Activity>, extras: Map<String, Any?>? = null) {
    try {
        if (this != null)
        if (!isFinishing) {
            val intent = Intent(this, cls.java)
            extras?.let {
                for ((key, value) in it)
                    intent.addExtra(key, value)
            }
            finishAffinity()
            startActivity(intent)
        }
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * NEW_TASK together with CLEAR_TASK clears the existing task, so the dashboard becomes its root.
 * Unlike the goto helpers, this one does not check isFinishing.
 */
fun Activity?.gotoHomeActivity() {
    try {
        if (this != null) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Springs scaleX and scaleY together toward 1. A damping ratio of 0.3 is below 1, so the view
 * overshoots and oscillates before settling at stiffness 200. A minimumVisibleChange of 0.002
 * suits scale values near 1. SpringAnimation must start on the main thread; errors are printed.
 */
fun Activity?.springAnimation(view: View) {
    try {
        val scaleProperty =
            object : FloatPropertyCompat<View>("") {
                // Both axes are written from one value, but getValue reads only scaleX, so the
                // animation starts from the current horizontal scale.
                override fun setValue(`object`: View, value: Float) {
                    `object`.scaleX = value
                    `object`.scaleY = value
                }

                override fun getValue(`object`: View): Float {
                    return `object`.scaleX
                }
            }

        val scale = SpringAnimation(view, scaleProperty, 1f)
        scale.spring.stiffness = 200f
        scale.spring.dampingRatio = 0.3f
        scale.minimumVisibleChange = 0.002f
        scale.setStartVelocity(5f)
        scale.start()
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Chooses the putExtra overload by the runtime type of the value. Null and any unlisted type, such
 * as a List or a non-Parcelable Serializable, add nothing. For example, an Int 5 goes through
 * putExtra(String, Int).
 */
fun Intent.addExtra(key: String, value: Any?) {
    when (value) {
        is Long -> putExtra(key, value)
        is String -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
    }
}

/**
 * Returns null when the key is absent. Because T is reified, the cast is checked, so a stored
 * value of another type throws ClassCastException instead of returning null.
 */
inline fun <reified T> Activity.getExtra(extra: String): T? =
    if (intent.hasExtra(extra)) {
        intent.extras?.get(extra)
    } else {
        null
    } as T?

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Treats the active network as available when it is connected or still connecting. No active
    // network gives false.
    return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.state != null && (connectivityManager.activeNetworkInfo!!.state == NetworkInfo.State.CONNECTED || connectivityManager.activeNetworkInfo!!.state == NetworkInfo.State.CONNECTING)
}

/**
 * Writes maxValue straight into the passed view. No animation runs, and the receiver's own text is
 * not changed.
 */
fun TextView.startCountAnimation(view: TextView, maxValue: String) {
    try {
        view.text = maxValue
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * The title defaults to the app name, and a single Close button dismisses the dialog. The
 * AppCompat AlertDialog needs a context with an AppCompat theme.
 */
fun Context.alert(title: String = resources.getString(R.string.app_name), message: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("Close") { dialog, _ ->
            dialog.dismiss()
        }.show()
}

/**
 * Changes the drawable in place and returns the same instance for chaining. Drawable types other
 * than the three listed are returned unchanged.
 */
fun Drawable.overrideColor(colorInt: Int): Drawable {
    when (this) {
        // Shape Drawable
        is GradientDrawable -> {
            this.setColor(colorInt)
        }
        // Shape Drawable
        is ShapeDrawable -> {
            this.paint.color = colorInt
        }
        is ColorDrawable -> {
            this.color = colorInt
        }
    }

    return this
}

/* String extensions */

fun String.bold(text: String): SpannableStringBuilder {
    // Bolds the first case-insensitive occurrence of text in this string. For example, "Hello
    // World".bold("world") bolds indices 6 to 11. A blank or missing text returns a plain copy.
    val s = SpannableStringBuilder()
    if (text.trim().isNotEmpty()) {
        val startIndexOf = indexOf(text, 0, true)
        val endIndexOf = startIndexOf + text.length

        if (startIndexOf < 0 || endIndexOf < 0) {
            s.append(this)
        } else {
            if (startIndexOf >= 0 && endIndexOf >= 0) {
                s.append(this)
                s.setSpan(StyleSpan(Typeface.BOLD), startIndexOf, endIndexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    } else {
        s.append(this)
    }
    return s
}

/**
 * Parses with the `from` pattern in timeZone, then formats with `to`. For example, 14:30:00 parsed
 * as UTC on a device at UTC+05:30 prints as 08:00 PM with the default output pattern. Any parse
 * error returns an empty string.
 */
fun String.dateFormat(from: String = "yyyy-MM-dd HH:mm:ss", to: String = "MMM dd hh:mm a", timeZone: TimeZone = TimeZone.getDefault()): String {
    return try {
        SimpleDateFormat(
                to, Locale.US
            )
                .apply {
                    // Output is always rendered in the device zone. The timeZone argument affects
                    // only parsing.
                    this.timeZone = TimeZone.getDefault()
                }.format(
                    SimpleDateFormat(from, Locale.US).apply { this.timeZone = timeZone }.parse(this)!!
                )
    } catch (e: Exception) {
        Timber.d(e)
        ""
    }
}

/**
 * Same as above, but with a fixed input pattern and the zone given by its ID. TimeZone.getTimeZone
 * falls back to GMT for an unknown ID, so a misspelt ID parses as GMT instead of failing.
 */
fun String.dateFormat(to: String, timeZone: String): String {
    return try {
        SimpleDateFormat(
                to, Locale.US
            )
                .apply {
                    this.timeZone = TimeZone.getDefault()
                }.format(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { this.timeZone = TimeZone.getTimeZone(timeZone) }.parse(this)!!
                )
    } catch (e: Exception) {
        Timber.d(e)
        ""
    }
}

/**
 * Parsing and formatting both use the device zone, so only the layout changes, not the clock time.
 */
fun String.dateFormat(to: String): String {
    return try {
        SimpleDateFormat(
                to, Locale.US
            ).format(
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(this)!!
                )
    } catch (e: Exception) {
        Timber.d(e)
        ""
    }
}

fun Activity.getUTC(Latitude: String, Longitude: String): String {
    // Looks up the offset for the current moment.
    return getUTC(Latitude, Longitude, Date())
}

/**
 * Makes a blocking HTTP GET, so it must run off the main thread. There the platform throws, and
 * the catch returns "". On success it returns dstOffset + rawOffset as a string; for example, 0
 * and 19800 give "19800".
 */
fun Activity.getUTC(Latitude: String, Longitude: String, forDate: Date): String {
    try {
        // The date is converted to epoch seconds for the TimeStamp query parameter.
        val ts = forDate.time / 1000
        val response: String?

        val url = "${BuildConfig.TIMEZONE_URL}v1/dashboard/getexternaltimezone?Latitude=$Latitude&Longitude=$Longitude&TimeStamp=$ts&Platform=Android&UserToken=${prefs.userToken}"

        val connection = URL(url).openConnection()
        val httpConnection = connection as HttpURLConnection
        // The 15-second read and connect timeouts limit how long the calling thread blocks.
        httpConnection.readTimeout = 15000
        httpConnection.connectTimeout = 15000
        httpConnection.requestMethod = "GET"
        httpConnection.doInput = true
        // A non-200 response becomes an empty body. JSONObject then rejects it, so the call ends
        // in the catch and returns "".
        response = if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
            val reader = BufferedReader(InputStreamReader(httpConnection.inputStream))
            var result = ""
            do {
                val line = reader.readLine() ?: break
                result += line
            } while (true)
            reader.close()
            result
        } else
            ""
        httpConnection.disconnect()
        val jsonObject = JSONObject(response.trim())
        // Only a status of exactly "OK" yields an offset. Any other status falls through to the
        // final empty return.
        if (jsonObject.getString("status") == "OK") {

            return (jsonObject.getInt("dstOffset") + jsonObject.getInt("rawOffset")).toString()
        }
    } catch (e: Exception) {
        Timber.d(e)
        return ""
    }
    return ""
}

/**
 * Picks a fill and stroke hex pair from the first substring of item that matches, testing in the
 * listed order, so earlier entries win. For example, an item containing both "Mars" and "Sun" gets
 * the Mars pair. Unmatched items get the last pair.
 */
fun setColors(item: String, parentView: RelativeLayout, isSolidColor: Boolean = false) {
    try {
        var colorCode = ""
        var strokeCode = ""

        if (item.contains("item.Sign")) {
            colorCode = "cbafff"
            strokeCode = "3b00a3"
        } else if (item.contains("Brahma Muhurta")) {
            colorCode = "eaf7a0"
            strokeCode = "5e6c00"
        } else if (item.contains("Rahu Kaal")) {
            colorCode = "c0dfa3"
            strokeCode = "2f6400"
        } else if (item.contains("GuliKal")) {
            colorCode = "a4f4c2"
            strokeCode = "0b7547"
        } else if (item.contains("Abhijit")) {
            colorCode = "fff9bf"
            strokeCode = "815e00"
        } else if (item.contains("Yamagandam")) {
            colorCode = "fdcccf"
            strokeCode = "ac1a23"
        } else if (item.contains("Mercury")) {
            colorCode = "a7d8a7"
            strokeCode = "005702"
        } else if (item.contains("Venus")) {
            colorCode = "bfe09f"
            strokeCode = "499209"
        } else if (item.contains("Mars")) {
            colorCode = "ffe1ab"
            strokeCode = "995f00"
        } else if (item.contains("Jupiter")) {
            colorCode = "edf4c3"
            strokeCode = "5e6c00"
        } else if (item.contains("Saturn")) {
            colorCode = "fdd2d3"
            strokeCode = "ac1a23"
        } else if (item.contains("Sun")) {
            colorCode = "91c8f9"
            strokeCode = "707070"
        } else if (item.contains("Moon")) {
            colorCode = "b1e5fd"
            strokeCode = "006c9e"
        } else if (item.contains("Succeed")) {
            colorCode = "b8eab0"
            strokeCode = "66aa5a"
        } else if (item.contains("Caution")) {
            colorCode = "fdbbbb"
            strokeCode = "cccc5c5c"
        } else if (item.contains("Action")) {
            colorCode = "c3e6ed"
            strokeCode = "cc39a2b7"
        } else if (item.contains("Energize")) {
            colorCode = "e1f29d"
            strokeCode = "9fc700"
        } else if (item.contains("Relax")) {
            colorCode = "ffd8a0"
            strokeCode = "ccd08110"
        } else if (item.contains("Nish")) {
            colorCode = "bfe09f"
            strokeCode = "2f6400"
        } else if (item.contains("Chora")) {
            colorCode = "ffeed9"
            strokeCode = "c86c00"
        } else if (item.contains("Mrithyu")) {
            colorCode = "ffe1ab"
            strokeCode = "c47000"
        } else if (item.contains("Raja")) {
            colorCode = "ffc97a"
            strokeCode = "a35d00"
        } else if (item.contains("Roga")) {
            colorCode = "ffb647"
            strokeCode = "663a00"
        } else {
            colorCode = "ff9090"
            strokeCode = "ac1a23"
        }
        // Only "#" is prepended to the stroke. The stroke entries that are already eight hex
        // digits are read by Color.parseColor as #AARRGGBB and keep their own alpha.
        val strokeColor = "#$strokeCode"

        // The two-digit prefix becomes the alpha byte of an #AARRGGBB string. In solid mode both
        // gradient stops use the same color. Otherwise the fill fades from top to fully
        // transparent at the bottom.
        var drawable = if (isSolidColor) {
            colorCode = "#CC$colorCode"
            GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor(colorCode), Color.parseColor(colorCode))
                )
        } else {
            colorCode = "#40$colorCode"
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colorCode), Color.TRANSPARENT)
            )
        }

        // Color.parseColor throws IllegalArgumentException on a malformed code. The catch logs it
        // and leaves the background unchanged.
        drawable.setStroke(2, Color.parseColor(strokeColor))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 16F
        parentView.background = drawable
    } catch (e: Exception) {
        Timber.d(e)
    }
}


/**
 * Hora variant of setColors. Each listed planet uses its fill as its stroke so the border blends
 * in, Sun and Moon share one pair, and only the fallback has a distinct stroke.
 */
fun setHoraColors(item: String, parentView: RelativeLayout, isSolidColor: Boolean = false) {
    try {
        var colorCode = ""
        var strokeCode = ""

        if (item.contains("Mercury")) {
            colorCode = "e1fccb"
            strokeCode = colorCode
        } else if (item.contains("Venus")) {
            colorCode = "f0f6bf"
            strokeCode = colorCode
        } else if (item.contains("Mars")) {
            colorCode = "fff1cb"
            strokeCode = colorCode
        } else if (item.contains("Jupiter")) {
            colorCode = "f0f6bf"
            strokeCode = colorCode
        } else if (item.contains("Saturn")) {
            colorCode = "fde7d2"
            strokeCode = colorCode
        } else if (item.contains("Sun") || item.contains("Moon")) {
            colorCode = "e6f2e2"
            strokeCode = colorCode
        } else {
            colorCode = "ff9090"
            strokeCode = "ac1a23"
        }
        val strokeColor = "#$strokeCode"

        // The alpha-prefix and gradient rules are the same as in setColors.
        var drawable = if (isSolidColor) {
            colorCode = "#CC$colorCode"
            GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor(colorCode), Color.parseColor(colorCode))
                )
        } else {
            colorCode = "#40$colorCode"
            GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.parseColor(colorCode), Color.TRANSPARENT)
                )
        }

        drawable.setStroke(2, Color.parseColor(strokeColor))
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = 16F
        parentView.background = drawable
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/* Extended functions */

fun bundle2string(bundle: Bundle?): String {
    // A null bundle gives an empty string. Otherwise it builds a JSON-like debug string with each
    // value inserted through its toString. For example, keys a=1 and b="x" give {"a":1,"b":x }.
    if (bundle == null) {
        return ""
    }
    try {
        var string = "{"
        var index = 0
        bundle.keySet().forEach {
            string += "\"" + it + "\":" + bundle[it]
            // Adds a comma after every entry except the last, by comparing the running index with
            // the key count.
            if (index != bundle.keySet().size - 1) {
                string += ","
            }
            index++
        }
        return "$string }"
    } catch (e: Exception) {
        Timber.d(e)
        return ""
    }
}


/**
 * For each listed custom scheme, the link opens only if its paired package is installed. Otherwise
 * appInstalledOrNot sends the user to the store page instead. Any other link, such as https, is
 * opened directly, and a missing handler's exception is logged.
 */
fun Activity.canOpenUrl(eventLink: String) {
    try {
        if (eventLink.startsWith("sattva://")) {
            if (appInstalledOrNot("com.meditation.tracker.android"))
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(eventLink)
                })
        } else if (eventLink.startsWith("cosmicinsight://")) {
            if (appInstalledOrNot("gman.vedicastro"))
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(eventLink)
                })
        } else if (eventLink.startsWith("align27://")) {
            if (appInstalledOrNot("com.zalmenex.timelineastrology"))
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(eventLink)
                })
        } else if (eventLink.startsWith("japa108://")) {
            if (appInstalledOrNot("com.zalmenex.japa"))
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(eventLink)
                })
        } else if (eventLink.startsWith("seven://")) {
            if (appInstalledOrNot("aol.meditation.tracker.android"))
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(eventLink)
                })
        } else if (eventLink.startsWith("prajnayoga://")) {
            if (appInstalledOrNot("com.gmanlabs.prajnayoga"))
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(eventLink)
                })
        } else {
            startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(eventLink)
            })
        }
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Returns true only when a user token is stored. The deeplink and user mode are just logged.
 */
fun canOpenDeeplink(deeplink: String): Boolean {
    Timber.d("module name = %s", deeplink)
    Timber.d("user mode = %s", prefs.userMode)
    return prefs.userToken.isNotEmpty()
}

fun BaseActivity.share(
    view: View?,
    title: String? = null,
    content: String? = null
) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/*"
    title?.let {
        intent.putExtra(Intent.EXTRA_SUBJECT, it)
    }
    content?.let {
        intent.putExtra(Intent.EXTRA_TEXT, it)
    }
    startActivity(Intent.createChooser(intent, "Share via"))
}

fun Activity.getImageUri(inImage: Bitmap): Uri? {
    val bytes = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    // insertImage saves the bitmap into MediaStore images. The resulting content URI is returned,
    // or null when the insert fails.
    val path: String? = MediaStore.Images.Media.insertImage(contentResolver, inImage, "Title", null)
    return path?.let { Uri.parse(it) }
}

/**
 * On API 26 and above, PixelCopy copies from the window surface asynchronously and posts to the
 * main looper. The callback runs only on success and is never called on failure. Below API 26, the
 * view is drawn synchronously into an RGB_565 bitmap, which has no alpha. A view of zero width or
 * height makes createBitmap throw.
 */
fun Activity.captureView(view: View, bitmapCallback: ((Bitmap) -> Unit)) {

    // Build.VERSION_CODES.O = SDK 26
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        val bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)

        // Above Android O, use PixelCopy
        val location = IntArray(2)
        // PixelCopy takes a rectangle in window coordinates. For example, a 200x100 view at
        // (40,300) copies Rect(40,300,240,400).
        view.getLocationInWindow(location)
        val locationX = location[0]
        val locationY = location[1]

        val srcRect =
            Rect(locationX, locationY, locationX + view.getWidth(), locationY + view.getHeight())
        PixelCopy.request(
            window,
            srcRect,
            bitmap,
            { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    bitmapCallback.invoke(bitmap)
                }
            },
            Handler(Looper.getMainLooper())
        )

    } else {
        // SDK < Build.VERSION_CODES.O = SDK 26
        val tBitmap =
            Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565)
        val canvas = Canvas(tBitmap)
        view.draw(canvas)
        // Detaches the bitmap from the canvas after drawing, before it is handed to the callback.
        canvas.setBitmap(null)
        bitmapCallback.invoke(tBitmap)
    }
}

/**
 * If the view has never been measured, it is measured unconstrained and laid out at its natural
 * size at the origin, which changes its layout bounds. Otherwise its current size is used. Any
 * exception returns null.
 */
private fun getScreenShot(view: View): Bitmap? {

    return try {

        val bitmap: Bitmap
        if (view.measuredHeight <= 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(bitmap)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(c)
        } else {
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bgDrawable = view.background
            if (bgDrawable != null) {
                // view.draw also paints the background itself, so the white fill matters only for
                // a view with no background, giving transparent areas a white base.
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
            view.draw(canvas)
        }
        bitmap
    } catch (e: Exception) {
        Timber.d(e)
        null
    }
}

/**
 * Saves the screenshot to MediaStore, then offers it with the subject and text through a share
 * chooser. A null view or a failed capture shows a retry toast instead.
 */
fun Context.store(view: View?, title: String, text: String) {
    try {
        val bitmap = if (view != null) getScreenShot(view) else null
        if (bitmap != null) {
            val url = bitmap.let {
                MediaStore.Images.Media.insertImage(contentResolver, it, "align27", null)
            }
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
            i.putExtra(Intent.EXTRA_SUBJECT, title)
            i.putExtra(Intent.EXTRA_TEXT, text)
            i.type = "image/png"
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
            startActivity(Intent.createChooser(i, "Share Image"))
        } else {
            Toast.makeText(this, getString(R.string.str_pls_try_again), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Sets the analytics user properties from prefs on every call, then logs the event with platform,
 * token, email and a fixed version string. Failures are printed, not thrown.
 */
fun event(eventName: String) {
    try {
        App.mFirebaseAnalytics.setUserProperty("PLATFORM", "ANDROID")
        App.mFirebaseAnalytics.setUserProperty("EMAIL", prefs.email)
        App.mFirebaseAnalytics.setUserProperty("PROFILE_NAME", prefs.profileName)
        App.mFirebaseAnalytics.setUserProperty("id", prefs.email)
        App.mFirebaseAnalytics.setUserProperty("user_identifier", prefs.userToken)
        val b = Bundle()
        b.putString("platform", "Android")
        b.putString("user_token", prefs.userToken)
        b.putString("email", prefs.email)
        b.putString("app_version", "1.0.9")
        App.mFirebaseAnalytics.logEvent(eventName, b)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun Context.isNightModeEnabled(): Boolean {
    // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES gives true, and an undefined
    // mode counts as day.
    val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (nightModeFlags) {
        Configuration.UI_MODE_NIGHT_YES -> true
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        else -> false
    }
}

/**
 * Takes the local calendar date shifted by addDays, formatted as yyyy-MM-dd in the device zone.
 * Negative values go back. Calendar carries overflow across month and year, so adding 1 on a
 * month's last day gives the next month's first.
 */
fun getCurrentDateTimeString(addDays: Int = 0): String {
    val c = Calendar.getInstance()
    c.add(Calendar.DATE, addDays)
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
}
