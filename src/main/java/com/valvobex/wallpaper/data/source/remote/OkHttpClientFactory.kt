/*
 * Lazily builds and caches one OkHttpClient whose interceptor adds a sign query parameter and
 * replaces the User-Agent header on every request. Both values are built once and cached. Both
 * embed duid, a random id created when the object initializes, so they stay stable within a
 * process but change after a restart.
 */
package com.valvobex.wallpaper.data.source.remote

import android.content.res.Resources
import android.os.Build
import java.util.Locale
import java.util.UUID
import app.internal.n
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object OkHttpClientFactory {

    private var cachedUserAgent: String? = null
    private var cachedSign: String? = null
    /**
     * A UUID with its dashes removed leaves 32 hex characters.
     */
    private val duid: String = UUID.randomUUID().toString().replace("-", "")
    private var cachedOkHttpClient: OkHttpClient? = null


    private fun buildOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .build()
    }

    private fun createSign(): String {
        val signContent =
            String.format(
                Locale.ENGLISH,
                "app_key%1\$sapp_version%2\$sduid%3\$s",
                "YOUR_APP_KEY",
                "24",
                duid
            )
        // The sign is whatever n.w returns for the formatted key, version and duid string, and
        // getSign caches it after the first call.
        return n.w(signContent)
    }

    private fun createUserAgent(): String {
        val locale = Locale.getDefault()
        val country = locale.country
        val language = locale.language
        // When n.u returns false for the locale's country or language, US or en is used instead.
        val finalCountry = if (n.u(country)) country else "US"
        val finalLanguage = if (n.u(language)) language else "en"

        return String.format(
            Locale.US,
            "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s",
            "com.cool.anime.boy.wallpapers.backgrounds.uhd4k",
            "24",
            duid,
            "YOUR_APP_KEY",
            finalCountry,
            finalLanguage,
            Build.VERSION.SDK_INT.toString(),
            Resources.getSystem().displayMetrics.densityDpi
        )
    }

    fun getOkHttpClient(): OkHttpClient {

        return cachedOkHttpClient ?: buildOkHttpClient().apply { cachedOkHttpClient = this }
    }

    fun getSign(): String {
        return cachedSign ?: createSign().apply { cachedSign = this }
    }

    fun getUserAgent(): String {
        return cachedUserAgent ?: createUserAgent().apply { cachedUserAgent = this }
    }

    class RequestInterceptor : Interceptor {

        private var sign: String? = null

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val httpUrl = request.url
            // The first request stores the sign in this interceptor, and later requests reuse it
            // without calling getSign.
            val sign = this.sign ?: getSign()
            if (this.sign == null) {
                this.sign = sign
            }
            // The value is added as an already encoded parameter, so it goes into the URL
            // unescaped, and a URL that already holds sign gets a second one.
            val newHttpUrl = httpUrl.newBuilder()
                .addEncodedQueryParameter("sign", sign)
                .build()

            val builder = request.newBuilder()
            // Removing before adding leaves exactly one User-Agent, replacing any that the caller
            // set.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", getUserAgent())
            val newRequest = builder.url(newHttpUrl).build()
            return chain.proceed(newRequest)
        }
    }
}
