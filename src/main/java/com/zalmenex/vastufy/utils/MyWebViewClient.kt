package com.zalmenex.vastufy.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class MyWebViewClient(val activity: Activity) : WebViewClient() {
    /**
     * The four custom schemes open only when appInstalledOrNot reports the matching package;
     * otherwise the tap does nothing. Any other URL goes to an external ACTION_VIEW handler; with none
     * installed the tap does nothing either.
     * Always returns true, so the WebView itself never loads a link.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.toString().startsWith("sattva://")) {
            if (activity.appInstalledOrNot("com.meditation.tracker.android"))
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }else if (url.toString().startsWith("cosmicinsight://")) {
            if (activity.appInstalledOrNot("gman.vedicastro"))
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }else if (url.toString().startsWith("japa108://")) {
            if (activity.appInstalledOrNot("com.zalmenex.japa"))
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }else if (url.toString().startsWith("align27://")) {
            if (activity.appInstalledOrNot("com.zalmenex.timelineastrology"))
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        else
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Timber.d(e)
            }
        return true
    }

}
