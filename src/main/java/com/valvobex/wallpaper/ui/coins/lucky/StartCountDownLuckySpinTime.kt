/*
 * Starts the spin countdown from the current server time and passes its length in milliseconds to
 * block.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import com.bumptech.glide.g_2

suspend fun LuckyViewModel.startCountDownLuckySpinTime(block: (duration: Long) -> Unit) {
    val result = repository.getServerTime()
    val serverTimeSec = handleServerTime(result)
    val duration = g_2.y(serverTimeSec * 1000)
    // Kept in seconds; loadLuckyConfig multiplies it by 1000 when deciding whether to resume.
    luckyConfig.startCountDownTime = serverTimeSec
    block(duration * 1000)
}
