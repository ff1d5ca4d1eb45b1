/*
 * A function object that passes the wrapped DiyActionActivity to w_2.d0 and then returns true on
 * every call.
 */
package com.valvobex.wallpaper.ui.diy.action

import com.android.billingclient.api.w_2

class DiyActionInstructionsOpenSettings(private val activity: DiyActionActivity) :
    () -> Boolean {
    override fun invoke(): Boolean {
        val activityParam = activity
        w_2.d0(activityParam)
        return true
    }
}
