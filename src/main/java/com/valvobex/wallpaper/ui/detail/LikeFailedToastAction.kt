/*
 * Passes the activity and the liked_filed string resource to n.I when a like fails;
 * LikeFailedAction schedules it.
 */
package com.valvobex.wallpaper.ui.detail

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.internal.n

internal class LikeFailedToastAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        n.I(activity, R.string.liked_filed)
    }
}
