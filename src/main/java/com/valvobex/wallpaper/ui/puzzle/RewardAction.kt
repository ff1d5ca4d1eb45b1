/*
 * Applies the outcome of a rewarded ad according to adUseType and then resets the puzzle view
 * model's fetch state.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.internal.n

internal class RewardAction(
    private val activity: PuzzleActivity,
    private val adUseType: Int,
    private val rewardEarned: Boolean
) : () -> Unit {

    override fun invoke() {
        // Type 1 adds lives, type 3 buys the scene prop, type 5 reports through notifyRewardState,
        // and other types only reach the reset.
        if (adUseType == 1) {
            if (rewardEarned) {
                val dialog = activity.generalAdDialog
                if (dialog != null) {
                    // The general ad dialog is passed to w_2.r before the lives are added.
                    w_2.r(dialog)
                }
                val control = activity.control
                val health = control.health
                val sceneCount = control.sceneCount
                // Health grows by sceneCount, or by 2 when sceneCount is not positive; for
                // example, health 1 becomes 4 with sceneCount 3 and becomes 3 with sceneCount 0.
                control.health = health + (if (sceneCount > 0) sceneCount else 2)
                control.notifyHealth()
                control.refreshLives()
            } else {
                n.I(activity, R.string.puzzle_live_ad_error_hint)
            }
        } else if (adUseType != 3) {
            if (adUseType == 5) {
                activity.notifyRewardState(R.string.puzzle_live_ad_error_hint, rewardEarned)
            }
        } else if (rewardEarned) {
            activity.binding.sceneLiveBox.updateViewsForState(0)
            val control = activity.control
            val sceneCount = control.sceneCount
            // Buys prop 2 at price 0 in the amount sceneCount, again falling back to 2 when
            // sceneCount is zero or below.
            control.buyProps(2, -1, if (sceneCount <= 0) 2 else sceneCount, 0)
        } else {
            val sceneLiveBox = activity.binding.sceneLiveBox
            activity.showHint(sceneLiveBox, R.string.puzzle_live_ad_error_hint)
        }
        // This reset runs on every path, including failed rewards and unmatched types.
        val viewModel = activity.puzzleViewModel
        viewModel.isFetching = false
        viewModel.hintCounter = 0
    }
}
