/*
 * Lets Java callers log an event and action, with an optional bundle, through AnalyticsReporter.
 */
package stats

import android.os.Bundle
import com.valvobex.wallpaper.misc.report.AnalyticsReporter

object StatsReporter {
    @JvmStatic
    fun logEvent(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)
}
