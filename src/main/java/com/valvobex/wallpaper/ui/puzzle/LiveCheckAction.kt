/*
 * Tries to show the puzzle_live ad and falls back to showLiveAdError when no ad is shown.
 */
package com.valvobex.wallpaper.ui.puzzle

import ads.AdRegistry
import androidx.lifecycle.Lifecycle
import com.valvobex.jbox2d.gl.NetworkUtils

internal class LiveCheckAction(
    private val activity: PuzzleActivity,
    private val adUseType: Int
) : () -> Unit {

    override fun invoke() {
        val adShown: Boolean
        // adShown is true only when the activity is resumed, the network is available and
        // AdRegistry.show returns true.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val applicationContext = activity.applicationContext
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                adShown = AdRegistry.show(activity, "puzzle_live")
            } else {
                adShown = false
            }
        } else {
            adShown = false
        }
        if (adShown) {
            // On success, isFetching and hintCounter are cleared, the same reset RewardAction
            // performs; the error path leaves them unchanged.
            val viewModel = activity.puzzleViewModel
            viewModel.isFetching = false
            viewModel.hintCounter = 0
        } else {
            activity.showLiveAdError(adUseType)
        }
    }
}
