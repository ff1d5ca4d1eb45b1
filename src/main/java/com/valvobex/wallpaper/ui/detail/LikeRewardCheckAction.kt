package com.valvobex.wallpaper.ui.detail

import ads.AdRegistry
import androidx.lifecycle.Lifecycle
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

internal class LikeRewardCheckAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        // When every condition holds the rewarded ad is shown, and its callbacks finish the like.
        // Any false condition (ads removed, not resumed, offline, ad not shown) resets the flags,
        // as no ad callback will.
        val useRewarded = !SubscriptionState.hasRemoveAds()
                && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                && NetworkUtils.isNetworkAvailable(activity.applicationContext)
                && AdRegistry.show(activity, "wallpaper_like_reward")

        if (!useRewarded) {
            activity.likedViewModel.resetFlags()
        }
    }
}
