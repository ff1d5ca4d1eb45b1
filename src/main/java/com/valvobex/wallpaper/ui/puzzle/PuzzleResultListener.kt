/*
 * Routes fragment results back into PuzzleActivity, with listenerType choosing how a result is
 * read. Type 0 handles the puzzle dialog: it either tries to earn a reward through the more-reward
 * ad or ends or confirms leaving the puzzle. Any other type handles the store: it copies the
 * bought amount, type and position into the puzzle view model, then checks the matching ad.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.ad.PuzzleMoreRewardAdPlacement

class PuzzleResultListener(
    val activity: PuzzleActivity,
    val listenerType: Int,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        when (listenerType) {
            0 -> {
                // Any other code, including a missing one, is treated as leaving the puzzle.
                if (result.getString("puzzle_result_code") == "get_rewards") {
                    // Set before the ad is shown and set back to false if showing fails; the
                    // failure branches then call emitReward after a network-error message.
                    activity.puzzleViewModel.isRewardGranted = true
                    if (PuzzleMoreRewardAdPlacement.INSTANCE.isLoaded()) {
                        if (!PuzzleMoreRewardAdPlacement.INSTANCE.showAd(activity, true)) {
                            app.internal.n.I(activity, R.string.network_error)
                            activity.puzzleViewModel.isRewardGranted = false
                            activity.rewardViewModel.emitReward()
                        }
                    } else {
                        // When the ad is not loaded yet, show(activity) is tried instead, with the
                        // same failure handling.
                        if (!PuzzleMoreRewardAdPlacement.INSTANCE.show(activity)) {
                            app.internal.n.I(activity, R.string.network_error)
                            activity.puzzleViewModel.isRewardGranted = false
                            activity.rewardViewModel.emitReward()
                        }
                    }
                } else {
                    // A finished puzzle returns its result and closes; an unfinished one first
                    // opens a stop dialog, and confirming it runs PuzzleActivityOnBackQuit.
                    if (activity.control.isFinished) {
                        activity.setPuzzleResult()
                        activity.finish()
                    } else {
                        activity.showStopDialog { PuzzleActivityOnBackQuit(activity)() }
                    }
                }
            }

            else -> {
                if (result.getString("result_store_code") == "reward_item") {
                    val storeType = result.getInt("result_store_type", 1)
                    // Missing keys default to type 1, amount 0 and position -1. The amount is
                    // stored even when the position is negative, but a negative position skips the
                    // level and position update and the ad check.
                    activity.puzzleViewModel.pendingRewardCount = result.getInt("store_item_amount", 0)
                    val position = result.getInt("store_item_position", -1)
                    if (position >= 0) {
                        activity.puzzleViewModel.currentLevel = storeType
                        activity.puzzleViewModel.unlockedCount = position
                        // Type 1 checks the hint ad and type 2 the live ad, both with 5; other
                        // types only update the fields.
                        if (storeType == 1) {
                            activity.checkHintAd(5)
                        } else if (storeType == 2) {
                            activity.checkLiveAd(5)
                        }
                    }
                }
            }
        }
    }
}
