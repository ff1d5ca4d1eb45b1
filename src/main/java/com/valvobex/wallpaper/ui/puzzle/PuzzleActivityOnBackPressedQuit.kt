/*
 * Quit action that saves the puzzle result, passes the control bundle with the puzzle_pause quit
 * labels to g_2.b0, then calls PuzzleActivity.superBackPressedProxy and returns true.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.bumptech.glide.g_2
import kotlin.jvm.internal.Lambda

internal class PuzzleActivityOnBackPressedQuit(
    private val activity: PuzzleActivity,
) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        val activity = activity
        activity.setPuzzleResult()
        g_2.b0(activity.getControlBundle(), "puzzle_pause", "quit_click")
        PuzzleActivity.superBackPressedProxy(activity)
        return true
    }
}
