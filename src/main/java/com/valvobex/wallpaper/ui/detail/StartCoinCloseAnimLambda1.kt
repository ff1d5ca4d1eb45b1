/*
 * Each time it runs, this copies the animator's current animated value into the coin balance text
 * as a string.
 */
package com.valvobex.wallpaper.ui.detail

import android.animation.ValueAnimator

internal class StartCoinCloseAnimLambda1(
    private val activity: WallpaperDetailActivity,
    private val animator: ValueAnimator
) : () -> Unit {
    override fun invoke() {
        activity.binding.coinsBalanceTV.text = animator.animatedValue.toString()
    }
}
