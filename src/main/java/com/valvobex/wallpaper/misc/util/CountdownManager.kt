package com.valvobex.wallpaper.misc.util

import android.os.CountDownTimer

/**
 * The one theme-icon countdown the screens share: its timer, the time left, and who to tell.
 * The timer (ThemeIconCountDownTimer) writes remainingMillis and calls the listeners.
 */
class CountdownManager {
    @JvmField val listeners = ArrayList<CountdownListener>()
    @JvmField var remainingMillis = 0L
    var timer: CountDownTimer? = null

    var remaining: Long
        get() = remainingMillis
        set(value) {
            remainingMillis = value
        }

    companion object {
        @JvmStatic var instance: CountdownManager? = null
    }
}
