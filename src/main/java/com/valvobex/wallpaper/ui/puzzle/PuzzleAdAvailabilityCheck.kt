/*
 * Clears the puzzle view model's isRewardGranted flag, but only when all three hold: the activity
 * is at least RESUMED, NetworkUtils reports a connection, and the "puzzle_more_reward" ad is
 * loaded.
 */
package com.valvobex.wallpaper.ui.puzzle

import ads.AdRegistry
import androidx.lifecycle.Lifecycle
import com.valvobex.jbox2d.gl.NetworkUtils

class PuzzleAdAvailabilityCheck(
    private val activity: PuzzleActivity,
) : () -> Unit {
    override fun invoke() {
        // Safety check
        val hasNetwork =
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                NetworkUtils.isConnected(activity.applicationContext) &&
                AdRegistry.isLoaded("puzzle_more_reward")

        if (hasNetwork) {
            activity.puzzleViewModel.isRewardGranted = false
        }
    }
}
