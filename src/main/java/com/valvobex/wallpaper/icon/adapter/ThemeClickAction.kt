/*
 * Function object that, given a theme, posts it wrapped in a OneShotEvent to the adapter's view
 * model itemEvent.
 */
package com.valvobex.wallpaper.icon.adapter

import com.valvobex.wallpaper.data.model.ThemeWallpaper
import app.activity.OneShotEvent

internal class ThemeClickAction(
    private val themesAdapter: ThemesAdapter,
) : (ThemeWallpaper) -> Unit {
    override fun invoke(theme: ThemeWallpaper) {
        themesAdapter.viewModel.itemEvent.value = OneShotEvent(theme)
    }

}
