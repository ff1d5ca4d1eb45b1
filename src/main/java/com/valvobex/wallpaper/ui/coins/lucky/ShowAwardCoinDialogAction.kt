package com.valvobex.wallpaper.ui.coins.lucky

import kotlinx.coroutines.delay

internal class ShowAwardCoinDialogAction(
    private val activity: LuckyActivity,
    private val coin: Int
) {

    suspend fun show() {
        // The luck count is read before the delay; a value of 7 or more turns showAgain off (for
        // example, 6 gives true).
        val isDispatchAwardCoin = activity.viewModel.luckyConfig.luckNumber >= 7
        delay(LuckyActivity.AWARD_COIN_DELAY)
        val showAgain = !isDispatchAwardCoin
        activity.runIfNotFinishing(AwardCoinDialogAction(activity, coin, showAgain))
    }
}
