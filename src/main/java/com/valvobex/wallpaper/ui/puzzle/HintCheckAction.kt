/*
 * Tries to show the puzzle_hint ad and falls back to SceneHintAdHandler when no ad is shown.
 */
package com.valvobex.wallpaper.ui.puzzle

import ads.AdRegistry
import androidx.lifecycle.Lifecycle
import com.valvobex.jbox2d.gl.NetworkUtils

internal class HintCheckAction(
    private val activity: PuzzleActivity,
    private val adUseType: Int
) : () -> Unit {

    override fun invoke() {
        // The ad is tried only while the activity is resumed and the network is available;
        // otherwise adShown stays false.
        val resumed = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        var adShown = false
        if (resumed) {
            val applicationContext = activity.applicationContext
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                adShown = AdRegistry.show(activity, "puzzle_hint")
            }
        }
        // A shown ad clears the reward flags, while a failed attempt passes adUseType on to the
        // fallback.
        if (adShown) {
            activity.puzzleViewModel.resetRewardFlags()
        } else {
            SceneHintAdHandler(activity)(adUseType)
        }
    }
}
