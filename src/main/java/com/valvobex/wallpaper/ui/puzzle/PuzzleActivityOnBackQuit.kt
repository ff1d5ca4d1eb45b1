/*
 * Quit action that passes the control bundle to g_2.b0 before saving the puzzle result, then
 * finishes the activity and returns true.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.bumptech.glide.g_2
import kotlin.jvm.internal.Lambda

internal class PuzzleActivityOnBackQuit(
    private val activity: PuzzleActivity,
) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        val activity = activity
        g_2.b0(activity.getControlBundle(), "puzzle_pause", "quit_click")
        activity.setPuzzleResult()
        activity.finish()
        return true
    }
}
