/*
 * Wallpapers from history, whose states are copied onto feed rows by key.
 */
package com.valvobex.wallpaper.data.model

data class History(val wallpapers: MutableList<Wallpaper>)
