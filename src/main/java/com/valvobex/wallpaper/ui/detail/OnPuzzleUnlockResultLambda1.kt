/*
 * Shows the puzzle_exit_i ad through AdRegistry only when SubscriptionState.hasRemoveAds() is
 * false and NetworkUtils reports a network; otherwise it does nothing.
 */
package com.valvobex.wallpaper.ui.detail

import ads.AdRegistry
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

internal class OnPuzzleUnlockResultLambda1(
    private val activity: WallpaperDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (!SubscriptionState.hasRemoveAds() && NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
            AdRegistry.show(activity, "puzzle_exit_i")
        }
    }
}
