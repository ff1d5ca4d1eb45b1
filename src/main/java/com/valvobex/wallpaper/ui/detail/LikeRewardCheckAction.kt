package com.valvobex.wallpaper.ui.detail

import ads.AdRegistry
import androidx.lifecycle.Lifecycle
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

internal class LikeRewardCheckAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        // Any false condition (ads removed, not resumed, offline, ad not ready) makes
        // checkLikeReward run; otherwise nothing happens here.
        val useRewarded = !SubscriptionState.hasRemoveAds()
                && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                && NetworkUtils.isNetworkAvailable(activity.applicationContext)
                && AdRegistry.show(activity, "wallpaper_like_reward")

        if (!useRewarded) {
            activity.likedViewModel.resetFlags()
        }
    }
}
