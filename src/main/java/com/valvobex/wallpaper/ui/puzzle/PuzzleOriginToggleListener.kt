/*
 * Resets the origin image's alpha to 1, because the load fade leaves it at 0. It then calls n.r if
 * the image is shown and n.H otherwise, and finally calls g_2.b0.
 */
package com.valvobex.wallpaper.ui.puzzle

class PuzzleOriginToggleListener(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val originView = activity.binding.ivOriginPuzzle
                    originView.alpha = 1f
                    if (originView.isShown) {
                        app.internal.n.r(originView)
                    } else {
                        app.internal.n.H(originView)
                    }

                    com.bumptech.glide.g_2.b0(activity.getControlBundle(), "puzzle_props", "image_click")
    }
}
