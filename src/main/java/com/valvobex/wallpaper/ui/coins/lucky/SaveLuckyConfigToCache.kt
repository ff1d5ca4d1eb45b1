/*
 * Writes luckyConfig as JSON to lucky_config.json, the same file loadLuckyConfig reads on its next
 * run.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.app.Application
import com.android.billingclient.api.w_2
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.WallpaperApplication
import java.io.File

fun LuckyViewModel.saveLuckyConfigToCache() {
    val luckNumberNotNull = isLoadingConfig
    if (luckNumberNotNull) {
        PreferenceUtils.putLong(lastServerTimeMillis, "last_lucky_time")
    }
    try {
        val file = File((getApplication<Application>() as WallpaperApplication).filesDir, "lucky_config.json")
        val configJson = gson.toJson(luckyConfig)
        file.writeText(configJson)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
