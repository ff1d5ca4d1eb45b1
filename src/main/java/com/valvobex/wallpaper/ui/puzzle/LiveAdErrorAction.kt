/*
 * Calls the activity's showLiveAdError later with the adUseType captured at construction.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class LiveAdErrorAction(
    private val activity: PuzzleActivity,
    private val adUseType: Int
) : () -> Unit {

    override fun invoke() {
        activity.showLiveAdError(adUseType)
    }
}
