/*
 * Handles a tap on the life prop. Unless the type is 8, it either spends one life, adding one
 * health and refreshing the displays, or, with no displayed lives, calls checkLiveAd. The
 * analytics event is logged on every tap.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import kotlin.jvm.internal.Lambda

internal class PuzzleActivityLiveListener(
    private val activity: PuzzleActivity,
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(type: Int) {
        if (type != 8) {
            val control = activity.control
            if (control.displayedLives >= 1) {
                // liveCount is spent before liveProps, and neither goes below zero.
                if (control.liveCount >= 1) {
                    control.liveCount = (control.liveCount - 1).coerceAtLeast(0)
                } else {
                    control.liveProps = (control.liveProps - 1).coerceAtLeast(0)
                }
                control.health++
                control.notifyHealth()
                control.refreshLives()
            } else {
                activity.checkLiveAd(AD_TYPE_LIVE)
            }
        }
        AnalyticsReporter.logEvent(activity.getControlBundle(), "puzzle_props", "live_click")
    }

    companion object {
        const val AD_TYPE_LIVE = 3
    }
}
