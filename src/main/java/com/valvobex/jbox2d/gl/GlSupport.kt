package com.valvobex.jbox2d.gl

import android.app.ActivityManager
import android.content.Context

/** Whether the device runs OpenGL ES 2.0, which the GL wallpapers need. */
object GlSupport {
    @JvmStatic
    fun isSupported(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.deviceConfigurationInfo.reqGlEsVersion >= 0x20000
    }
}
