package com.valvobex.wallpaper.ui.diy.resource

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

/** The saved DIY wallpapers (diy_resources.json), shared app-wide. */
object DiyResourceRepository {
    private val resource by lazy { DiyResourceImpl() }

    suspend fun loadResources(): List<DiyWallpaper> = resource.getCacheDiyList()

    /** Puts the wallpaper first in the saved list and returns how many were added. */
    suspend fun cacheWallpaper(wallpaper: DiyWallpaper): Int {
        resource.saveDiyWallpaperListToCache(listOf(wallpaper) + resource.getCacheDiyList())
        return 1
    }
}
