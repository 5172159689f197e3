/*
 * Keeps one app-wide progress dialog in the companion object. show() hides any current dialog,
 * then builds a centred, non-cancelable dialog on the activity's UI thread. hide() dismisses the
 * dialog. The shared counter lets a later call cancel a show that has not yet run.
 */
package com.zalmenex.vastufy.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity

import com.zalmenex.vastufy.R

import timber.log.Timber

import java.util.concurrent.atomic.AtomicInteger

class ProgressHUD : Dialog {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, theme: Int) : super(context, theme) {}

    companion object {
        private var progressHUD: ProgressHUD? = null
        // Counts show() and hide() calls, so a dialog still waiting for the UI thread is not built
        // once a later call has come.
        private val calls = AtomicInteger()
        fun show(activity: Activity?) {
            if (activity == null) return
            try {
                // Hiding first keeps at most one dialog tracked. hide() also bumps the counter, so
                // the value taken below is already past that bump.
                hide()
                if (!activity.isFinishing) {
                    val call = calls.incrementAndGet()
                    activity.runOnUiThread {
                        // For example, show() takes 4, then hide() raises the counter to 5 before
                        // this runs. Since 4 ≠ 5, no dialog is built.
                        if (call != calls.get()) return@runOnUiThread
                        progressHUD = ProgressHUD(activity, R.style.ProgressHUD)
                        progressHUD?.apply {
                            setTitle("")
                            setContentView(R.layout.progress_hud)
                            setCancelable(false)
                            window!!.attributes.gravity = Gravity.CENTER
                            show()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        fun hide() {
            calls.incrementAndGet()
            try {
                // The reference stays set after dismissal. The isShowing check turns repeated
                // hide() calls into no-ops, and any error from dismissing is only logged.
                if (progressHUD != null && progressHUD!!.isShowing) {
                    progressHUD!!.dismiss()
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }
}
