/*
 * Sets the like icon to the given state and passes liked_success to n.I only when that state is 1.
 */
package com.valvobex.wallpaper.ui.detail

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.my.like.LikeUiHelper
import app.internal.n

internal class LikedStateUpdateAction(
    private val activity: WallpaperDetailActivity,
    private val newState: Int,
) : () -> Unit {
    override fun invoke() {
        LikeUiHelper.setLikeState(activity.binding.ivLikeWallpaper, newState)
        // Any other state, such as 0, updates the icon and shows no message.
        if (newState == 1) {
            n.I(activity, R.string.liked_success)
        }
    }
}
