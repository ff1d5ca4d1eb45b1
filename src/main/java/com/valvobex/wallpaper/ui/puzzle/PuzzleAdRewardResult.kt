package com.valvobex.wallpaper.ui.puzzle

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.activity.OneShotEvent

/**
 * Handles the rewarded-ad outcome; both branches reset the reward view model and clear
 * adInProgress.
 */
class PuzzleAdRewardResult(private val activity: PuzzleActivity) : (Boolean) -> Unit {
    override fun invoke(isRewarded: Boolean) {
        if (isRewarded) {
            // Record coins before reward
            val oldCoins = activity.puzzleViewModel.coinsBalance.value ?: 0

            // Reward coins
            val rewardCoins = activity.control.rewardCoins
            // saveCoins adds control.rewardCoins to the balance, as for the complete reward.
            activity.puzzleViewModel.repository.saveCoins(rewardCoins)

            // Post the (old coins, reward) event
            activity.rewardViewModel.timer.value = Pair(oldCoins, rewardCoins)

            // Reset reward view model
            activity.rewardViewModel.emitReward()
        } else {
            app.internal.n.I(activity, R.string.puzzle_live_ad_error_hint)
            // Reset reward view model
            activity.rewardViewModel.emitReward()
        }

        activity.puzzleViewModel.isRewardGranted = false
    }
}
