/*
 * Wraps a LiveAdErrorAction for the given adUseType and passes it to runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class LiveAdErrorHandler(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(adUseType: Int) {
        activity.runIfNotFinishing(LiveAdErrorAction(activity, adUseType))
    }
}
