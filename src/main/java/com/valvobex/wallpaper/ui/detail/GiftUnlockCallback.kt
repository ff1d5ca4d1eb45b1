/*
 * Starts a gift unlock only when the network is available and a wallpaper is loaded, and otherwise
 * does nothing.
 */
package com.valvobex.wallpaper.ui.detail

internal class GiftUnlockCallback(private val activity: WallpaperDetailActivity) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val viewModel = activity.viewModel
        val applicationContext = activity.appContext.applicationContext
        val onUnlockGiftClick = GiftUnlockReportCallback(activity)
        if (viewModel.isNetworkAvailable(applicationContext)) {
            viewModel.mutableWallpaper.value?.let {
                // MysteryAdLoadedAction checks this flag to show the ad once it loads, and clears
                // it afterwards.
                viewModel.isUnlockedVolatile = true
                onUnlockGiftClick.invoke(it)
            }
        }
    }
}
