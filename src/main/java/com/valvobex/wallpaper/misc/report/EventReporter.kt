/*
 * Static Java entry point forwarding bundle, event and action to AnalyticsReporter.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle

object EventReporter {
    @JvmStatic
    fun logEvent(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)
}
