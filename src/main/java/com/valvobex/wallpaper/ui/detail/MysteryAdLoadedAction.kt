/*
 * Shows the gift unlock interstitial once it has loaded, but only if the wallpaper is still
 * mystery-unlockable and a gift unlock click set isUnlockedVolatile.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.wallpaper.misc.ad.GiftWallpaperUnlockSlot
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd

internal class MysteryAdLoadedAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.isMysteryUnlockable() && activity.viewModel.isUnlockedVolatile) {
            SubscriptionAwareAd.showInterstitial(GiftWallpaperUnlockSlot.INSTANCE, activity)
            // Clearing the flag keeps a later load from showing the ad again.
            activity.viewModel.isUnlockedVolatile = false
        }
    }
}
