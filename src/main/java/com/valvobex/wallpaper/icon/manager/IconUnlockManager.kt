package com.valvobex.wallpaper.icon.manager

import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.icon.model.IconData

/** Remembers which theme icons (keyed by their image URL) have been unlocked. */
object IconUnlockManager {
    fun unlock(img: String) {
        PreferenceUtils.putBoolean(IconData.ICON_UNLOCK + "_" + img, true)
    }
}
