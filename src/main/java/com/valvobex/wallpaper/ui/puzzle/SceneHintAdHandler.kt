/*
 * Wraps the given adUseType in SceneHintAdAction and passes it to runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.puzzle

internal class SceneHintAdHandler(private val activity: PuzzleActivity) : (Int) -> Unit {
    override fun invoke(adUseType: Int) {
        activity.runIfNotFinishing(SceneHintAdAction(adUseType, activity))
    }
}
