/*
 * After a successful like, it hides the like and watch-ad layouts, passes liked_success to n.I,
 * sets the like icon to the new state and forwards that state to coinViewModel.showRate.
 */
package com.valvobex.wallpaper.ui.detail

import android.view.View
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.my.like.LikeUiHelper
import app.internal.n

internal class LikeSuccessCallback(private val activity: WallpaperDetailActivity) :
    (Int) -> Unit {
    override fun invoke(newState: Int) {
        with(activity) {
            binding.likeLayout.visibility = View.GONE
            binding.watchAdLayout.visibility = View.GONE
            n.I(this, R.string.liked_success)
            LikeUiHelper.setLikeState(binding.ivLikeWallpaper, newState)
            coinViewModel.showRate(newState)
        }
    }
}
