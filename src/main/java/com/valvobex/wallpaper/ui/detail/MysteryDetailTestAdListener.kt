package com.valvobex.wallpaper.ui.detail

import app.ads.model.AdId
import com.valvobex.wallpaper.misc.ad.GiftWallpaperUnlockSlot
import com.valvobex.wallpaper.misc.ad.RewardedAdListener
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd

/**
 * The reward ad gift_wallpaper_unlock of a mystery wallpaper on the default detail screen, as
 * MysteryDetailAdListener does for WallpaperDetailActivity: a rewarded close reveals the wallpaper,
 * any other close or a failed load while the unlock waits reports the failed unlock.
 */
class MysteryDetailTestAdListener(val activity: WallpaperDetailTestActivity) : RewardedAdListener() {

    override fun onAdShowReport(oid: String, adId: AdId) {
        super.onAdShowReport(oid, adId)
        activity.wallpaperViewModel.isUnlockedVolatile = false
    }

    override fun onAdFailed(oid: String, errorMsg: String) {
        super.onAdFailed(oid, errorMsg)
        val viewModel = activity.wallpaperViewModel
        if (viewModel.isMysteryUnlockable() && viewModel.isUnlockedVolatile) {
            activity.onMysteryUnlockFailed()
        }
    }

    override fun onAdClosed(oid: String) {
        activity.runIfNotFinishing {
            if (rewarded) activity.onMysteryRewarded() else activity.onMysteryUnlockFailed()
        }
    }

    // An ad requested by the verify tap shows as soon as it loads.
    override fun onAdLoaded(oid: String) {
        activity.runIfNotFinishing {
            val viewModel = activity.wallpaperViewModel
            if (viewModel.isMysteryUnlockable() && viewModel.isUnlockedVolatile) {
                SubscriptionAwareAd.showInterstitial(GiftWallpaperUnlockSlot.INSTANCE, activity)
                viewModel.isUnlockedVolatile = false
            }
        }
    }
}
