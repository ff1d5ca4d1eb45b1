/*
 * Updates the like icon through runIfNotFinishing, but calls showRate with the new state directly,
 * outside that wrapper.
 */
package com.valvobex.wallpaper.ui.detail

internal class LikedStateChangeCallback(private val activity: WallpaperDetailActivity) :
    (Int) -> Unit {
    override fun invoke(newState: Int) {
        activity.runIfNotFinishing(LikedStateUpdateAction(activity, newState))
        activity.coinViewModel.showRate(newState)
    }
}
