/*
 * Wraps the reward flag in a follow-up action and hands it to the activity's runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.detail

internal class InitDataObserves3Lambda(
    private val activity: WallpaperDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(rewardEarned: Boolean) {
        activity.runIfNotFinishing(InitDataObserves3Lambda1(rewardEarned, activity))
    }
}
