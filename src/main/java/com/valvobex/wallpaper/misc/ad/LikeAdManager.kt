package com.valvobex.wallpaper.misc.ad

/**
 * Rewarded placement wallpaper_like_reward, watched to like a wallpaper; none for remove-ads
 * subscribers.
 */
object LikeAdManager : SubscriptionAwareAd("wallpaper_like_reward")
