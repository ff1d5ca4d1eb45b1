/*
 * Refreshes the live box with a coin value. It either uses the default bridge text or applies a
 * bridge style with the live buy color. It can then play a bounce and pass View.INVISIBLE to
 * updateViewsForState.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.view.View
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

class PuzzleLiveBuyListener(private val activity: PuzzleActivity) : (Int, Boolean, Boolean, Boolean) -> Unit {
                override fun invoke(
        value: Int,
        useDefaultStyle: Boolean,
        animate: Boolean,
        resetViews: Boolean,
    ) {
        val coins = value
                    if (useDefaultStyle) {
                        activity.binding.sceneLiveBox.setDefaultStyleBridgeText(coins)
                    } else {
                        val color = R.color.puzzle_comer_live_buy_text_color
                        activity.binding.sceneLiveBox.setBridgeStyle(coins, color)
                    }

                    // Bounce and reset run after the text update, so the animation plays on the
                    // already restyled box.
                    if (animate) {
                        activity.binding.sceneLiveBox.playBounceAnimation()
                    }

                    if (resetViews) {
                        activity.binding.sceneLiveBox.updateViewsForState(
                            View.INVISIBLE,
                        )
                    }
    }
}
