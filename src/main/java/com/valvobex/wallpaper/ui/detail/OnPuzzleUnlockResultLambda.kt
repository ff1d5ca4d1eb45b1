/*
 * Hands the follow-up step to the activity's runIfNotFinishing instead of running it directly.
 */
package com.valvobex.wallpaper.ui.detail

internal class OnPuzzleUnlockResultLambda(
    private val activity: WallpaperDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.runIfNotFinishing(OnPuzzleUnlockResultLambda1(activity))
    }
}
