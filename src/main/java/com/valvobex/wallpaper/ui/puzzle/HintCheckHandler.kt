/*
 * Wraps a hint check for the given adUseType in HintCheckAction and passes it to
 * runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class HintCheckHandler(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(adUseType: Int) {
        activity.runIfNotFinishing(HintCheckAction(activity, adUseType))
    }
}
