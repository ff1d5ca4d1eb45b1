/*
 * Applies a gift unlock to the current wallpaper: it marks the view model as unlocking, credits
 * any reward coins, records the unlock, republishes the wallpaper, logs it with the "gift" reason,
 * and then refreshes the action views.
 */
package com.valvobex.wallpaper.ui.detail

import com.bumptech.glide.g_2

internal class GiftRewardGrantAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            viewModel.apply {
                isUnlocking = true
                // With no wallpaper loaded, only isUnlocking and the view refresh take effect.
                mutableWallpaper.value?.apply {
                    val coins = lock.rewardCoin
                    if (coins > 0) {
                        repository.saveCoins(coins)
                    }
                    state.updateUnlockedBy(4)
                    onWallpaperUnlocked(this)
                    // Reassigning the same instance lets observers of mutableWallpaper receive the
                    // changed state.
                    mutableWallpaper.value = this
                    g_2.i0(this, sourcePage, "gift", lock.rewardCoin, null)
                }
            }
            updateActionViews()
        }
    }
}
