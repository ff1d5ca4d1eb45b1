/*
 * Pairs a launcher activity's loaded label with its ActivityInfo as one value.
 */
package com.valvobex.wallpaper.icon.model

import android.content.pm.ActivityInfo

data class AppInfo(
    val appName: String,
    val activityInfo: ActivityInfo
)
