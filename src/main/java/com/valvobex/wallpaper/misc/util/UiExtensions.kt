package com.valvobex.wallpaper.misc.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.w_2

/** Click listener that ignores taps coming within [delayMs] of the last handled one. */
fun <T : View> T.clickWithTrigger(delayMs: Long = 600L, block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= delayMs) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/** Runs [block] now on the main thread, or posts it there from any other thread. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/** Dismisses the dialog if it is still attached, even after the state was saved. */
fun DialogFragment.dismissSafely() {
    if (isAdded) {
        dismissAllowingStateLoss()
    }
}

fun DialogFragment.safeDismiss() = dismissSafely()

/** Opens a mail app addressed to [email]; false when none can take it. */
fun sendEmail(activity: Activity, email: String, subject: String): Boolean = w_2.u(activity, email, subject)
