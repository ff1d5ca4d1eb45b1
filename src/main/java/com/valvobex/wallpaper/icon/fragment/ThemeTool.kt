package com.valvobex.wallpaper.icon.fragment

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context

/** Theme helpers used by the chat wallpaper page. */
object ThemeTool {
    /** True while the device's lock screen (keyguard) is showing over the activity. */
    fun getIsLockScreen(activity: Activity): Boolean =
        (activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
