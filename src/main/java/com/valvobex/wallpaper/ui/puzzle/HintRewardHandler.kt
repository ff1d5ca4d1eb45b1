/*
 * Packs the ad use type and reward outcome into a HintRewardAction and hands it to
 * runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class HintRewardHandler(private val activity: PuzzleActivity) : (Int, Boolean) -> Unit {
    override fun invoke(adUseType: Int, rewardEarned: Boolean) {
        activity.runIfNotFinishing(HintRewardAction(activity, adUseType, rewardEarned))
    }
}
