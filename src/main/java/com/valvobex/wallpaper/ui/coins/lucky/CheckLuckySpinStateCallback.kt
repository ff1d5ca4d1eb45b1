/*
 * Ends the loading state by letting updateSpinState(false) choose the button state from
 * getSpinStateCode, then starts the spin view countdown with the given time unless it is -1.
 */
package com.valvobex.wallpaper.ui.coins.lucky

internal class CheckLuckySpinStateCallback(
    private val activity: LuckyActivity
) : Function1<Long, Unit> {

    override fun invoke(remainingTimeMillis: Long) {
        activity.updateSpinState(false)
        // -1 means no countdown is running
        if (remainingTimeMillis != -1L) {
            activity.luckyBinding.spinView.startCountDown(remainingTimeMillis)
        }
    }
}
