/*
 * On an unlock event, passes the unlock_successful string to n.I and then refreshes the activity's
 * action views.
 */
package com.valvobex.wallpaper.ui.detail

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

internal class InitDataObserves4Lambda(
    private val activity: WallpaperDetailActivity
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        app.internal.n.I(activity, R.string.unlock_successful)
        activity.updateActionViews()
    }
}
