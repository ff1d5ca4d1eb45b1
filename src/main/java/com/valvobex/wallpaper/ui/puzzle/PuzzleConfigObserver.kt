/*
 * Copies prop amounts and the ad refresh time from an observed PuzzleConfig into the activity's
 * controls.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig

internal class PuzzleConfigObserver(private val activity: PuzzleActivity) : (PuzzleConfig?) -> Unit {
    override fun invoke(config: PuzzleConfig?) {
        val control = activity.control
        // An empty config or a missing store skips the amounts, but the refresh interval below is
        // still set.
        if (!config!!.isEmpty()) {
            val store = config.store
            if (store != null) {
                val hintProp = store.findStoreTypeItem(1, 1)
                val bgProp = store.findStoreTypeItem(2, 1)
                // Store items looked up with types 1 and 2 supply lastStep and sceneCount, and a
                // missing item gives 2.
                control.lastStep = if (hintProp != null) hintProp.amount else 2
                control.sceneCount = if (bgProp != null) bgProp.amount else 2
            }
        }
        activity.nativeAdControl.refreshIntervalMillis = config.updateAdTime
    }
}
