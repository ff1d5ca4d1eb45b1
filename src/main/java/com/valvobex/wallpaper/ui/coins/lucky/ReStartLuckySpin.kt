/*
 * Resets the spin to a fresh round by clearing each item's state and the draw history, while
 * keeping the luck and ad counters from luckyConfig.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import com.valvobex.wallpaper.data.model.coin.LuckyResult

suspend fun LuckyViewModel.reStartLuckySpin() {
    // isConfigLoaded is held true across the server-time request, so a second call made meanwhile
    // returns here.
    if (isConfigLoaded) return

    val currentState = mutableSpinState.value ?: return

    val timeResult = repository.getServerTime()
    isConfigLoaded = true

    // Items are changed in place, so the old spin state's list is altered too.
    val finalLuckyList = currentState.luckyList?.apply {
        forEach { it.state = 0 }
    }

    val resetResult = LuckyResult().apply {
        resetLucky = true
        configState = 0
        luckyList = finalLuckyList
        serverTime = handleServerTime(timeResult)
        startCountDownTime = 0
        alreadyLotteryList = emptyList()
        luckNumber = luckyConfig.luckNumber
        exemptAdNumber = luckyConfig.exemptAdNumber
        exemptAdTime = luckyConfig.exemptAdTime
    }

    mutableSpinState.value = resetResult
    isConfigLoaded = false
}
