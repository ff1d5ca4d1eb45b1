/*
 * Shows the like-failed message by wrapping LikeFailedToastAction in runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.detail

internal class LikeFailedAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.runIfNotFinishing(LikeFailedToastAction(activity))
    }
}
