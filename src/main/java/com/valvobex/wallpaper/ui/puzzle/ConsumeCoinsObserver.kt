/*
 * Passes each observed coin count straight to the repository's consumeCoins.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class ConsumeCoinsObserver(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(coins: Int) {
        activity.puzzleViewModel.repository.consumeCoins(coins)
    }
}
