/*
 * Looks up a time-zone offset for a coordinate off the main thread and hands it back on the main
 * thread through the callback given to the constructor. Each instance starts its own thread and
 * shares no state.
 */
package com.zalmenex.vastufy.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper

import timber.log.Timber

/**
 * Constructing this object starts the lookup at once. getUTC blocks on the network, so it runs on
 * a background thread, and the offset in seconds ("" when the lookup fails) is handed to
 * onOffset on the main thread. A null activity does nothing, and a finishing one gets no callback.
 */
class GetUTC(
    private val activity: Activity?,
    private val latitude: String,
    private val longitude: String,
    private val onOffset: (String) -> Unit
) {

    init {
        activity?.let { act ->
            Thread {
                // Any exception is logged at debug level and becomes an empty offset. The callback
                // still runs, so callers must handle "".
                val offset = try {
                    act.getUTC(latitude, longitude)
                } catch (e: Exception) {
                    Timber.d(e)
                    ""
                }
                // The result is posted to the main looper so that onOffset may touch views.
                Handler(Looper.getMainLooper()).post {
                    if (!act.isFinishing) onOffset(offset)
                }
            }.start()
        }
    }
}
