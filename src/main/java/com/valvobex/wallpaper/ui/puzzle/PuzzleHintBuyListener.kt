/*
 * Refreshes the hint box with a coin value. It either uses the default bridge text or applies a
 * bridge style with the hint buy color. It can then play a bounce and pass View.INVISIBLE to
 * updateViewsForState.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.view.View
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

class PuzzleHintBuyListener(private val activity: PuzzleActivity) : (Int, Boolean, Boolean, Boolean) -> Unit {
                override fun invoke(
        value: Int,
        useDefaultStyle: Boolean,
        animate: Boolean,
        resetViews: Boolean,
    ) {
        val coins = value
                    if (useDefaultStyle) {
                        activity.binding.sceneHint.setDefaultStyleBridgeText(coins)
                    } else {
                        val color = R.color.puzzle_comer_hint_buy_text_color
                        activity.binding.sceneHint.setBridgeStyle(coins, color)
                    }

                    if (animate) {
                        activity.binding.sceneHint.playBounceAnimation()
                    }

                    // The three flags are independent, so one call can restyle, bounce and reset
                    // the views together.
                    if (resetViews) {
                        activity.binding.sceneHint.updateViewsForState(View.INVISIBLE)
                    }
    }
}
