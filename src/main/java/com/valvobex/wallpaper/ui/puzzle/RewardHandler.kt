/*
 * Packs the ad use type and reward outcome into a RewardAction and hands it to runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class RewardHandler(private val activity: PuzzleActivity) : (Int, Boolean) -> Unit {
    override fun invoke(adUseType: Int, rewardEarned: Boolean) {
        activity.runIfNotFinishing(RewardAction(activity, adUseType, rewardEarned))
    }
}
