/*
 * Passes the live ad error string and the activity to n.I, then calls emitReward on the reward
 * view model.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.internal.n

internal class LiveAdFailedAction(private val activity: PuzzleActivity) : () -> Unit {

    override fun invoke() {
        n.I(activity, R.string.puzzle_live_ad_error_hint)
        activity.rewardViewModel.emitReward()
    }
}
