/*
 * On a game error, this passes the error hint string to n.I, records the result, then finishes the
 * activity.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

class PuzzleGameErrorListener(
    val activity: PuzzleActivity,
) : () -> Unit {
    override fun invoke() {
        app.internal.n.I(activity, R.string.puzzle_game_error_hint)
        activity.setPuzzleResult()
        activity.finish()
    }
}
