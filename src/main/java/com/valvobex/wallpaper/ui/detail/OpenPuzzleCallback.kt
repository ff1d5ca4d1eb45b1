/*
 * Forwards the boolean it receives to the activity's openPuzzle.
 */
package com.valvobex.wallpaper.ui.detail

internal class OpenPuzzleCallback(private val activity: WallpaperDetailActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.openPuzzle(value)
    }
}
