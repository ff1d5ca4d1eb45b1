/*
 * One more entry name that passes its arguments straight to AnalyticsReporter.logEvent.
 */
package analytics

import android.os.Bundle
import com.valvobex.wallpaper.misc.report.AnalyticsReporter

object FirebaseLogHelper {
    @JvmStatic
    fun log_puzzle_reward(bundle: Bundle?, event: String, action: String) = AnalyticsReporter.logEvent(bundle, event, action)
}
