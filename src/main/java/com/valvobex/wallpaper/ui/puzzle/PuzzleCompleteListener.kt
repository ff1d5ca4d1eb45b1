/*
 * Handles puzzle completion. On true, it credits the reward coins through the repository. It then
 * builds a PuzzleCompleteDialogFragment from the balance read before the save, the score, the
 * reward coins, the vitality reward and the image. It stores that dialog on the activity and
 * passes it to w_2.o0. On false, it does nothing.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.os.Bundle
import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.args.PuzzleCompleteArgs
import com.valvobex.wallpaper.ui.puzzle.complete.PuzzleCompleteDialogFragment

class PuzzleCompleteListener(
    private val activity: PuzzleActivity,
) : (Boolean) -> Unit {
    override fun invoke(isSet: Boolean) {
        if (isSet) {
            // This is read before saveCoins, so oldCoins holds the balance prior to this reward; a
            // null value counts as 0.
            val coins = activity.puzzleViewModel.coinsBalance.value ?: 0

            val complete =
                activity.mPuzzleResult.reward?.vitalityReward ?: 0

            // Add complete rewards
            val newCoins =
                activity.control.rewardCoins
            // saveCoins adds control.rewardCoins to the balance.
            activity.puzzleViewModel.repository.saveCoins(newCoins)

            // Build the complete dialog
            val dialogFragment =
                PuzzleCompleteArgs(
                    source = activity.source,
                    oldCoins = coins,
                    baseRewardCoins = activity.control.score,
                    newCoins = newCoins,
                    healthReward = complete,
                    selectedImageUri = activity.inputUri,
                    bundle = activity.getControlBundle(),
                ).let {
                    PuzzleCompleteDialogFragment().apply {
                        // The arguments travel as a Parcelable under the key "arguments_args".
                        arguments = Bundle().apply { putParcelable("arguments_args", it) }
                    }
                }
            activity.completeDialog = dialogFragment
            w_2.o0(dialogFragment, activity.supportFragmentManager, activity.TAG)
        }
    }
}
