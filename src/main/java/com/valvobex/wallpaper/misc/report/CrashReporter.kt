/*
 * Sends non-fatal exceptions and a custom crash key to Firebase Crashlytics, with Java-callable
 * static aliases.
 */
package com.valvobex.wallpaper.misc.report

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.valvobex.wallpaper.misc.util.AppCoroutineScope
import kotlinx.coroutines.launch

fun initCrashCustomKey() {
    // The key is set asynchronously, so a crash right after this call may be recorded before the
    // key is set.
    AppCoroutineScope.instance.launch {
        Firebase.crashlytics.setCustomKey("crashType", "CustomReport")
    }
}

fun recordException2(throwable: Throwable) {
    Firebase.crashlytics.recordException(throwable)
}

/** Non-fatal crash reports, called as CrashReporter.x from Kotlin and Java. */
object CrashReporter {
    @JvmStatic
    fun initCustomKey() = initCrashCustomKey()

    @JvmStatic
    fun recordException(throwable: Throwable) = com.valvobex.wallpaper.misc.report.recordException2(throwable)

    /**
     * Every alias forwards through recordException to the top-level function.
     */
    @JvmStatic
    fun recordException2(throwable: Throwable) = recordException(throwable)

    @JvmStatic
    fun report(throwable: Throwable) = recordException(throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = recordException(throwable)

    @JvmStatic
    fun reportException(throwable: Throwable) = recordException(throwable)
}
