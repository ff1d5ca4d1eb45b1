/*
 * logEvent and log are two names for the same call: each passes bundle, event and action unchanged
 * to AnalyticsReporter.logEvent.
 */
package analytics

import android.os.Bundle
import com.valvobex.wallpaper.misc.report.AnalyticsReporter

object EventLogger {
    @JvmStatic
    fun logEvent(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)

    @JvmStatic
    fun log(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)
}
