/*
 * Shows the given score as decimal text in the grade label.
 */
package com.valvobex.wallpaper.ui.puzzle

class PuzzleScoreTextListener(
    val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(score: Int) {
        activity.binding.tvPuzzleGrade.text = score.toString()
    }
}
