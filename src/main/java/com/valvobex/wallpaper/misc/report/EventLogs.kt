package com.valvobex.wallpaper.misc.report

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvobex.wallpaper.data.model.Wallpaper

/** Logs [event]_[action] with this bundle as its parameters. */
@JvmName("logEventWith")
fun Bundle?.logEvent(event: String, action: String) = AnalyticsReporter.logEvent(this, event, action)

fun logEvent(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)

/** Report parameters for a wallpaper opened from [source], added to [bundle] when given. */
fun reportBundle(bundle: Bundle?, wallpaper: Wallpaper, source: String): Bundle =
    (bundle ?: Bundle()).apply { putAll(bundleOf("key" to wallpaper.key, "source" to source)) }
