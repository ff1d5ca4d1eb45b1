/*
 * Runs LikeRewardCheckAction through runIfNotFinishing, which either shows the rewarded like ad or
 * resets the like flags.
 */
package com.valvobex.wallpaper.ui.detail

internal class LikeRewardCheckCallback(private val activity: WallpaperDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.runIfNotFinishing(LikeRewardCheckAction(activity))
    }
}
