/*
 * Liked wallpapers, whose states are synced onto feed rows by key.
 */
package com.valvobex.wallpaper.data.model

data class LikedWallpaper(val wallpapers: MutableList<Wallpaper>)
