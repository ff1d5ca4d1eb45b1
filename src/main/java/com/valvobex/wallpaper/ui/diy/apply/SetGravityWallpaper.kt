/*
 * Applies a gravity wallpaper by converting it to box elements, storing them in the shared
 * GravityWallpaperStore field, then signalling success through the view model's _setAsResult
 * event.
 */
package com.valvobex.wallpaper.ui.diy.apply

import app.activity.OneShotEvent
import com.valvobex.gwp.GravityWallpaperStore
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper

suspend fun setGravityWallpaper(wallpaper: DiyGravityWallpaper, viewModel: DiyApplyViewModel) {
    val boxElements = wallpaper.toBoxElements()
    GravityWallpaperStore.boxElements = boxElements
    viewModel._setAsResult.value = OneShotEvent(Unit)
}
