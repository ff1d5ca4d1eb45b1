/*
 * When invoked, it passes hasBottomAd() to adViewModel.emitDismiss, then passes the control bundle
 * with the puzzle_resurrect show labels to g_2.b0.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.bumptech.glide.g_2
import kotlin.jvm.internal.Lambda

internal class PuzzleAddHealthShow(
    private val activity: PuzzleActivity,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val activity = activity
        activity.adViewModel.emitDismiss(activity.hasBottomAd())
        g_2.b0(activity.getControlBundle(), "puzzle_resurrect", "show")
    }
}
