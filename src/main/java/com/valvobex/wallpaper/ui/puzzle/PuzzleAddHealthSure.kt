/*
 * Confirm action that passes the control bundle to g_2.b0, calls checkLiveAd with type 1 and
 * returns false, unlike the quit actions, which return true.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.bumptech.glide.g_2
import kotlin.jvm.internal.Lambda

internal class PuzzleAddHealthSure(
    private val activity: PuzzleActivity,
) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        val activity = activity
        g_2.b0(activity.getControlBundle(), "puzzle_resurrect", "sure_click")
        activity.checkLiveAd(1)
        return false
    }
}
