/*
 * handle is one static entry point that takes and returns an OkHttp Response. Only a 403 that has
 * a body is read. blockMessage turns the body text into the message, and openUserBlock starts the
 * activity. Each of them catches its own errors, so the response still goes back to the caller.
 */
package com.zalmenex.vastufy.retrofit

import android.content.Intent

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.activities.UserBlockActivity

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

import timber.log.Timber

/**
 * Sees the response of every API call. HTTP 403 means the server refuses this user: the message
 * of its body opens UserBlockActivity (extra "MESSAGE") in a new task. Every response is returned
 * with the same status, headers and body bytes.
 */
object GlobalResponseHandler {

    private const val HTTP_FORBIDDEN = 403

    /**
     * Exposed as a static method so Java code can call GlobalResponseHandler.handle directly.
     */
    @JvmStatic
    fun handle(response: Response): Response {
        if (response.code != HTTP_FORBIDDEN) return response
        return try {
            val body = response.body ?: return response
            val contentType = body.contentType()
            val bytes = body.bytes()
            // The text is decoded with the charset from the Content-Type header, or with UTF-8
            // when the header names none.
            openUserBlock(blockMessage(String(bytes, contentType?.charset() ?: Charsets.UTF_8)))
            // bytes() consumed the body, so the caller gets a fresh one with the same content.
            response.newBuilder().body(bytes.toResponseBody(contentType)).build()
        } catch (e: Exception) {
            Timber.d(e)
            response
        }
    }

    /**
     * The usual reply is {"Details":{"SuccessFlag":"N","Message":"…"},"SuccessFlag":"N",…}; a
     * top-level "Message" is read next, and a body that is not JSON is the message itself.
     */
    private fun blockMessage(text: String): String {
        return try {
            val json = JSONObject(text)
            // Example: {"Message":"Blocked"} has no Details, so details is empty and the top-level
            // Blocked is used. If neither key is present, the message is empty.
            val details = json.optJSONObject("Details")?.optString("Message") ?: ""
            details.ifEmpty { json.optString("Message") }
        } catch (e: Exception) {
            // Text that JSONObject cannot parse, such as plain words or a JSON array, is used
            // trimmed.
            text.trim()
        }
    }

    private fun openUserBlock(message: String) {
        try {
            val intent = Intent(App.appContext, UserBlockActivity::class.java)
            intent.putExtra("MESSAGE", message)
            // Started from the application context, which has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.appContext.startActivity(intent)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
