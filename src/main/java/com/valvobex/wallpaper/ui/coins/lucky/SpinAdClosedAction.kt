/*
 * Runs when the spin reward ad closes: it clears isWatchingAd and passes the listener's rewarded
 * flag to handleSpinResult.
 */
package com.valvobex.wallpaper.ui.coins.lucky

internal class SpinAdClosedAction(
    private val activity: LuckyActivity,
    private val rewardListener: LuckySpinAdListener
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.isWatchingAd = false
        activity.handleSpinResult(rewardListener.rewarded)
    }
}
