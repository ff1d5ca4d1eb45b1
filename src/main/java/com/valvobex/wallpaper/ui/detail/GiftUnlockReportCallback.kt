/*
 * Shows the gift unlock ad and logs the click to analytics.
 */
package com.valvobex.wallpaper.ui.detail

import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.GiftWallpaperUnlockSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter

internal class GiftUnlockReportCallback(private val activity: WallpaperDetailActivity) :
    (Wallpaper) -> Unit {
    override fun invoke(wallpaper: Wallpaper) {
        activity.coinViewModel.sendAction(258)
        // A loaded slot is shown with showAd and an unloaded one with show, and a false result
        // from either reports the unlock as failed through onMysteryUnlockFailed.
        if (GiftWallpaperUnlockSlot.INSTANCE.isLoaded) {
            if (!GiftWallpaperUnlockSlot.INSTANCE.showAd(activity, true)) {
                activity.onMysteryUnlockFailed()
            }
        } else if (!GiftWallpaperUnlockSlot.INSTANCE.show(activity)) {
            activity.onMysteryUnlockFailed()
        }
        // The bundle from w_2.F gets reason "gift" and the reward coin count as text, for example
        // "30" for 30 coins, and is logged even when the ad failed.
        val bundle = w_2.F(null, wallpaper, activity.viewModel.sourcePage).apply {
            putString("reason", "gift")
            putString("cnt", wallpaper.lock.rewardCoin.toString())
        }

        AnalyticsReporter.logEvent(bundle, "w_detail", "gift_unlock_click")
    }
}
