/*
 * Forwards a callback into LuckyActivity as a tap on the watch-ad state, which leads to
 * requestSpin(false).
 */
package com.valvobex.wallpaper.ui.coins.lucky

internal class FunCallBackAction(
    private val activity: LuckyActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.handleSpinCode(LuckyActivity.SPIN_STATE_PLAY_AD)
    }
}
