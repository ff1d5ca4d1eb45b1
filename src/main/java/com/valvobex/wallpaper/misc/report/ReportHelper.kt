/*
 * Static Java entry points report and logEvent both pass their arguments straight to
 * AnalyticsReporter.logEvent.
 */
package com.valvobex.wallpaper.misc.report

import android.os.Bundle

object ReportHelper {
    @JvmStatic
    fun report(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)

    @JvmStatic
    fun logEvent(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)
}
