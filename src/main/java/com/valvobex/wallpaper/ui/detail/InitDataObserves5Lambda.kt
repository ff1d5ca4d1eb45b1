/*
 * Passes each nullable visibility value straight to the activity's coin-view setter.
 */
package com.valvobex.wallpaper.ui.detail

internal class InitDataObserves5Lambda(
    private val activity: WallpaperDetailActivity
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        activity.setCoinViewsVisible(it)
    }
}
