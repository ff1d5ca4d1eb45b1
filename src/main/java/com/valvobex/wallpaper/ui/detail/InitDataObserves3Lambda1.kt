/*
 * If the reward was earned, this toggles the like and, in the toggle callback, sets the detail
 * view model's liked state and reloads liked data for the current wallpaper. Otherwise it passes
 * the liked_canceled string to n.I. The like view model's flags are reset in both branches.
 */
package com.valvobex.wallpaper.ui.detail

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

internal class InitDataObserves3Lambda1(
    private val rewardEarned: Boolean,
    private val activity: WallpaperDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (rewardEarned) {
            activity.likedViewModel.toggleLike {
                // Nothing is updated when no wallpaper has loaded yet.
                val wallpaper = activity.viewModel.wallpaper.value ?: return@toggleLike
                // For example, a result of 1 sets liked to true, while 0 sets it to false.
                activity.viewModel.liked.value = it > 0
                activity.viewModel.loadLiked(wallpaper)
            }
        } else {
            app.internal.n.I(activity, R.string.liked_canceled)
        }
        activity.likedViewModel.resetFlags()
    }
}
