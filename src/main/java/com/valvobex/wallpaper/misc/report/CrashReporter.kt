package com.valvobex.wallpaper.misc.report

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.valvobex.wallpaper.misc.util.AppCoroutineScope
import kotlinx.coroutines.launch

fun initCrashCustomKey() {
    // The key is set in a coroutine, so it may not be set yet when this returns.
    AppCoroutineScope.instance.launch {
        Firebase.crashlytics.setCustomKey("crashType", "CustomReport")
    }
}

/**
 * Recorded as a non-fatal report; the app keeps running.
 */
fun recordException2(throwable: Throwable) {
    Firebase.crashlytics.recordException(throwable)
}
