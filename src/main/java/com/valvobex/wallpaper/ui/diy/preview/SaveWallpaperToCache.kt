/*
 * Saves the view model's current wallpaper to the cache. It runs the type-specific pre-save on the
 * IO dispatcher, stores the result through the repository, and reports success through finish. The
 * loading and mutableWallpaper flags bracket the work.
 */
package com.valvobex.wallpaper.ui.diy.preview

import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles
import com.valvobex.wallpaper.ui.diy.resource.DiyResourceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DiyPreviewViewModel.saveWallpaperToCache(finish: (success: Boolean) -> Unit) {
    val wallpaper = wallpaper
    if (wallpaper == null) {
        finish(false)
        return
    }
    if (wallpaper.isEmpty()) {
        finish(false)
        return
    }

    // A call made while a save is in progress returns without ever invoking finish.
    if (loading) {
        return
    }

    mutableWallpaper.value = true

    loading = true

    // Subclasses must be checked first, because the else branch treats everything else as a static
    // wallpaper.
    val saveResult = withContext(Dispatchers.IO) {
        when (wallpaper) {
            is DiyVideoWallpaper -> preSaveVideoDiyWallpaper(wallpaper)
            is DiyParallaxWallpaper -> preSaveParallaxDiyWallpaper(wallpaper)
            is DiyGravityWallpaper -> preSaveGravityDiyWallpaper(wallpaper)
            else -> preSaveStaticDiyWallpaper(wallpaper)
        }
    }
    val num = DiyResourceRepository.cacheWallpaper(saveResult)
    // Success means the repository reported a positive count. Only then is onWallpaperCached
    // notified.
    val success = num > 0
    if (success) {
        DiyCacheFiles.onWallpaperCached()
    }
    // The result replaces the wallpaper even on failure. When its pre-save failed, that result may
    // be the original object.
    this.wallpaper = saveResult

    mutableWallpaper.value = false

    loading = false
    finish(success)
}
