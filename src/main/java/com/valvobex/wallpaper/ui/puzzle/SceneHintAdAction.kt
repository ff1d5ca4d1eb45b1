/*
 * Shows the fallback error when the hint ad was not shown: for type 3 as a hint on the scene hint
 * view, for type 5 through n.I, and nothing for any other type.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.internal.n

internal class SceneHintAdAction(
    private val adUseType: Int,
    private val activity: PuzzleActivity
) : () -> Unit {

    override fun invoke() {
        if (adUseType != 3) {
            if (adUseType == 5) {
                n.I(activity, R.string.puzzle_live_ad_error_hint)
            }
        } else {
            val sceneHint = activity.binding.sceneHint
            activity.showHint(sceneHint, R.string.puzzle_live_ad_error_hint)
        }
    }
}
