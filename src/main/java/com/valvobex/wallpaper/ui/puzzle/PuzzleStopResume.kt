/*
 * Resume action that passes the control bundle with the puzzle_pause resume labels to g_2.b0 and
 * returns true without changing any game state.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.bumptech.glide.g_2
import kotlin.jvm.internal.Lambda

internal class PuzzleStopResume(
    private val activity: PuzzleActivity,
) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        val activity = activity
        g_2.b0(activity.getControlBundle(), "puzzle_pause", "resume_click")
        return true
    }
}
