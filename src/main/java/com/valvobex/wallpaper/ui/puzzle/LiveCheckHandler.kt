/*
 * Wraps a live check for the given adUseType in LiveCheckAction and passes it to
 * runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class LiveCheckHandler(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(adUseType: Int) {
        activity.runIfNotFinishing(LiveCheckAction(activity, adUseType))
    }
}
