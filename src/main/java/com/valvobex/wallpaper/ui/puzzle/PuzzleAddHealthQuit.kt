/*
 * Quit action that logs a puzzle_resurrect quit click, saves the puzzle result, finishes the
 * activity and returns true.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import kotlin.jvm.internal.Lambda

internal class PuzzleAddHealthQuit(
    private val activity: PuzzleActivity,
) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        val activity = activity
        AnalyticsReporter.logEvent(activity.getControlBundle(), "puzzle_resurrect", "quit_click")
        activity.setPuzzleResult()
        activity.finish()
        return true
    }
}
