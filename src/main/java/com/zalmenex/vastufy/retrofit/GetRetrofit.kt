/*
 * Builds and keeps the API implementation that the app uses for network calls. api() creates a
 * Retrofit instance on its first call and returns the same one afterwards. That instance's
 * application interceptor adds device, location, token and app parameters to every URL, then
 * passes the response to GlobalResponseHandler. A network interceptor wraps each response body in
 * ProgressResponseBody so that bytes are counted as they are read. App.appContext must be set
 * before the first api() call, because building the client reads cacheDir through a non-null
 * assertion.
 */
package com.zalmenex.vastufy.retrofit

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.BuildConfig
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.deviceOffset
import com.zalmenex.vastufy.utils.getAndroidID
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.prefs

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

object GetRetrofit {

    private var api: API? = null

    @JvmStatic
    fun api() : API {
        // Only the first call builds the client. The interceptor reads prefs on every request, so
        // later token or location changes still reach each URL without a rebuild.
        if (api == null) {
            api = retrofit().create(API::class.java) // creates the implementation of the API interface
        }
        return api as API
    }

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private const val cacheSize = (10 * 1024 * 1024).toLong() // 10 MB

    /**
     * Replaces the response's Cache-Control header. With a network it is "public, max-age=30.0",
     * since maxStale is a Double. Without one it is "public, only-if-cached, max-stale=30.0". Any
     * exception, such as a null appContext, falls back to the offline header.
     */
    private val REWRITE_CACHE_CONTROL_INTERCEPTOR = Interceptor { chain ->
        val originalResponse = chain.proceed(chain.request())

        val maxStale = 30.0
        try {
            val isNetworkAvailable =
                App.appContext!!.isNetworkAvailable()
            originalResponse.newBuilder()
                .header("Cache-Control", if (isNetworkAvailable) {
                    "public, max-age=$maxStale"
                } else {
                    "public, only-if-cached, max-stale=$maxStale"
                }).build()

        } catch (e: Exception) {
            Timber.d(e)
            originalResponse.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }

    private fun retrofit(): Retrofit {
        // Both timeouts are 30 seconds. The application interceptor runs first, and the network
        // interceptor then sees the already rewritten URL.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30,TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    // addQueryParameter appends to the URL. Parameters an endpoint already has are
                    // kept, and these are added after them. Form fields sent in a POST body are
                    // not touched.
                    val request = chain.request()

                    //add query params
                    val url = request.url.newBuilder()
                        .addQueryParameter("DeviceId", App.appContext?.getAndroidID() ?: "")
                        .addQueryParameter("Latitude", prefs.latitude)
                        .addQueryParameter("Longitude", prefs.longitude)
                        .addQueryParameter("LocationOffset", prefs.locationOffset)
                        .addQueryParameter("UserToken", prefs.userToken)
                        .addQueryParameter("BoardUserToken", prefs.boardUserToken)
                        .addQueryParameter("BoardProfileId", prefs.boardProfileId)
                        .addQueryParameter("DeviceOffset", deviceOffset.toString())
                        .addQueryParameter("AppVersion", "1.0.9")
                        .addQueryParameter("Platform", "Android")
                        .addQueryParameter("AdvertiserId", NativeUtils.GOOGLE_ADID)
                        .addQueryParameter("FCMToken", prefs.fcmToken)
                        .build()

                    val requestBuilder = request.newBuilder().url(url)

                    // Sends the request on through the network interceptor to the server.
                    val response = chain.proceed(requestBuilder.build())

                    // Only logs the outcome. Non-2xx responses are not stopped here and still
                    // reach the handler below.
                    if(response.isSuccessful) {
                        Timber.d("API Success..")
                    }
                    else {
                        Timber.d(Exception("Oops! Something went wrong. Please try again later."))
                    }
                    // Whatever GlobalResponseHandler returns is the response that Retrofit
                    // converts and delivers.
                    return GlobalResponseHandler.handle(response)
                }
            })
            .addNetworkInterceptor(networkInterceptor)
            .build()

        // the cache is created but not attached to this client
        Cache(
            File(App.appContext!!.cacheDir, "responses"),
            cacheSize
        )

        // The callbackExecutor posts every enqueue() callback to the main looper, so callbacks can
        // touch views directly.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
    }

    /**
     * Builds a client like retrofit(), but without the Latitude, Longitude and LocationOffset
     * parameters. It attaches a disk cache under cacheDir/responses. It is built through
     * retrofit(httpClient), which sets no callbackExecutor and so leaves Retrofit's platform
     * default in place.
     */
    private fun getRetrofitCustomLocation(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30,TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val url = request.url.newBuilder()
                        .addQueryParameter("DeviceId", App.appContext?.getAndroidID() ?: "")
                        .addQueryParameter("UserToken", prefs.userToken)
                        .addQueryParameter("BoardUserToken", prefs.boardUserToken)
                        .addQueryParameter("BoardProfileId", prefs.boardProfileId)
                        .addQueryParameter("DeviceOffset", deviceOffset.toString())
                        .addQueryParameter("AppVersion", "1.0.9")
                        .addQueryParameter("Platform", "Android")
                        .addQueryParameter("AdvertiserId", NativeUtils.GOOGLE_ADID)
                        .addQueryParameter("FCMToken", prefs.fcmToken)
                        .build()

                    val requestBuilder = request.newBuilder().url(url)
                    val response = chain.proceed(requestBuilder.build())

                    if(response.isSuccessful) {
                        Timber.d("API Success..")
                    }
                    else {
                        Timber.d(Exception("Oops! Something went wrong. Please try again later."))
                    }
                    return GlobalResponseHandler.handle(response)
                }
            })
            .addNetworkInterceptor(networkInterceptor)
            .cache(
                Cache(
                    File(App.appContext!!.cacheDir, "responses"),
                    cacheSize
                )
            )
        return retrofit(httpClient)
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8. A null body or an IOException
     * returns a fixed marker string instead of throwing.
     */
    private fun bodyToString(requestBody: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (requestBody != null) requestBody.writeTo(buffer) else return "SUCCESS :: NO_BODY ====>> MAYBE THIS IS >> GET << METHOD"
            buffer.readUtf8()
        } catch (e: IOException) {
            "ERROR :: NO_BODY ====>> MAYBE THIS IS >> GET << METHOD"
        }
    }

    /**
     * Turns the top-level keys of a JSON object into a query string, in JSONObject key order. For
     * example, {"a":1,"b":"x"} gives "?a=1&b=x&", with the trailing & kept and values not
     * URL-encoded. Malformed JSON returns a string that begins with "ERROR".
     */
    private fun getQueryString(jsonString: String): String {
        return try {
            val buildQueryString = StringBuilder()
            val jsonObject = JSONObject(jsonString)
            val iterator = jsonObject.keys()
            buildQueryString.append("?")
            while (iterator.hasNext()) {
                val keyName = iterator.next()
                buildQueryString.append(keyName)
                buildQueryString.append("=")
                buildQueryString.append(jsonObject[keyName])
                buildQueryString.append("&")
            }

            buildQueryString.toString()
        } catch (e: java.lang.Exception) {
            "ERROR :: API.kt >> getQueryString() >> " + e.message
        }
    }

    /**
     * Receives the running byte total, the body's content length (-1 when unknown), and whether
     * the source is exhausted.
     */
    interface ProgressListener {
        fun update(bytesRead: Long, contentLength: Long, done: Boolean)
    }

    /**
     * A response with a null body passes through unchanged. The listener given here has an empty
     * update, so the counts are not used.
     */
    private val networkInterceptor = Interceptor { chain: Interceptor.Chain ->
        val originalResponse = chain.proceed(chain.request())
        val responseBuilder = originalResponse.newBuilder()
        originalResponse.body?.let {
            responseBuilder.body(ProgressResponseBody(it, object : ProgressListener {
                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {

                }

            })
            )
        }
        responseBuilder.build()
    }

    /**
     * Delegates type and length to the wrapped body and counts only the bytes that pass through
     * source().
     */
    class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val progressListener: ProgressListener
    ) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null
        override fun contentType(): MediaType? {
            return responseBody.contentType()
        }

        override fun contentLength(): Long {
            return responseBody.contentLength()
        }

        override fun source(): BufferedSource {
            // Caching one buffered source makes every reader share the same buffer. A second
            // wrapper would read the underlying stream on its own and split its bytes.
            if (bufferedSource == null) {
                bufferedSource = source(responseBody.source()).buffer()
            }
            return (bufferedSource as BufferedSource)
        }

        private fun source(source: Source): Source {
            return object : ForwardingSource(source) {
                var totalBytesRead = 0L
                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    progressListener.update(
                        totalBytesRead,
                        responseBody.contentLength(),
                        bytesRead == -1L
                    )
                    return bytesRead
                }
            }
        }

    }

    private fun retrofit(
        httpClient: OkHttpClient.Builder
    ): Retrofit {
        // The builder is built at this point, so its interceptors and cache take effect only for
        // Retrofit instances created from this call.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()
    }
}
