/*
 * Sends a form-encoded HTTP POST on the calling thread and returns the response body as a string.
 * performPostCall adds app and device fields to the caller's map and encodes it with
 * getPostDataString. It reads the body only when the status is 200. A non-200 status or any
 * exception gives an empty string, so callers cannot tell a failure from an empty reply. Because
 * it blocks, it must not run on Android's main thread.
 */
package com.zalmenex.vastufy.utils;

import android.content.Context;
import android.os.Build;

import com.zalmenex.vastufy.App;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class PostHelper {
    public PostHelper() {
    }

    /**
     * Changes the caller's map, overwriting any value the caller had under the same keys. A null
     * value makes URLEncoder throw inside the try, so the body is never written and the result is
     * empty.
     */
    public String performPostCall(String requestURL, HashMap<String, String> postDataParams,
                                  Context context) {

        URL url;
        HttpURLConnection conn = null;
        postDataParams.put("AppVersion", "1.0.9");
        postDataParams.put("Platform", "Android");
        postDataParams.put("OSVersion", Build.VERSION.RELEASE);
        postDataParams.put("Language", Locale.getDefault().getLanguage());
        postDataParams.put("DeviceOffset", "" + UtilsKt.getDeviceOffset());

        postDataParams.put("AdvertiserId", NativeUtils.GOOGLE_ADID);
        postDataParams.put("BoardUserToken", UtilsKt.getPrefs().getBoardUserToken());
        postDataParams.put("BoardProfileId", UtilsKt.getPrefs().getBoardProfileId());
        postDataParams.put("FCMToken", UtilsKt.getPrefs().getFcmToken());

        // DeviceId is added only when the application context is available.
        if (App.Companion.getAppContext() != null)
            postDataParams.put("DeviceId", UtilsKt.getAndroidID(App.Companion.getAppContext()));

        StringBuilder sb = new StringBuilder();
        try {
            Timber.d("url = " + requestURL);
            url = new URL(requestURL);

            conn = (HttpURLConnection) url.openConnection();
            // Both connecting and reading give up after 15 s, which ends in the catch and an empty
            // result.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, StandardCharsets.UTF_8));
            writer.write(getPostDataString(postDataParams));

            writer.flush();
            writer.close();
            os.close();

            int responseCode = conn.getResponseCode();
            // Only exactly 200 is read, so other success codes such as 201 also return an empty
            // string. Lines are joined without their line breaks.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } else {
                sb = new StringBuilder();
            }
        } catch (Exception e) {
            Timber.d(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return sb.toString();
    }

    /**
     * Builds key=value pairs joined by "&", in the HashMap's unspecified iteration order.
     * URLEncoder turns spaces into "+" and escapes reserved characters, so {"a b":"x&y"} becomes
     * "a+b=x%26y".
     */
    private String getPostDataString(HashMap<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
