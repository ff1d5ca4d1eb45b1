/*
 * Applies the result of a hint reward ad according to adUseType and then resets the reward flags.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

internal class HintRewardAction(
    private val activity: PuzzleActivity,
    private val adUseType: Int,
    private val rewardEarned: Boolean
) : () -> Unit {

    override fun invoke() {
        // Type 3 either buys hints or shows an error hint on the scene, type 5 goes to
        // notifyRewardState, and other types only reach the reset.
        if (adUseType != 3) {
            if (adUseType == 5) {
                activity.notifyRewardState(R.string.puzzle_live_ad_error_hint, rewardEarned)
            }
        } else if (rewardEarned) {
            val control = activity.control
            val lastStep = control.lastStep
            // If lastStep is zero or below, the amount falls back to 2, so lastStep 0 buys 2 and
            // lastStep 4 buys 4, at price 0.
            control.buyProps(1, -1, if (lastStep <= 0) 2 else lastStep, 0)
        } else {
            val sceneHint = activity.binding.sceneHint
            activity.showHint(sceneHint, R.string.puzzle_live_ad_error_hint)
        }
        activity.puzzleViewModel.resetRewardFlags()
    }
}
