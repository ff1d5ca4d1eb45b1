package com.valvobex.wallpaper.misc.util

/** Told the time left on each tick of the shared theme-icon countdown. */
interface CountdownListener {
    fun updateCountdownText(millisUntilFinished: Long)
}
