package com.android.billingclient.api

import androidx.activity.result.ActivityResultLauncher

/** The detail screen's name for launching through [y_2.K]. */
object ActivityResultHelpers {
    @JvmStatic
    fun <I> launchSafely(launcher: ActivityResultLauncher<I>, input: I) = y_2.K(launcher, input)
}
