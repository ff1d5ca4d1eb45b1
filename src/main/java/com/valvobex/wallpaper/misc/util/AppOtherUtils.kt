/*
 * Two AndroidViewModel extensions resolve string resources: one returns a default resource, or an
 * empty string when defResId stays -1, if the lookup throws; the other formats with arguments and
 * catches nothing.
 */
package com.valvobex.wallpaper.misc.util

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

import com.valvobex.view.getString
import com.valvobex.wallpaper.WallpaperApplication

fun AndroidViewModel.getText(@StringRes resId: Int, @StringRes defResId: Int = -1): String {
    return try {
        getString(resId)
    } catch (e: Exception) {
        if (defResId != -1) {
            getString(defResId)
        } else {
            ""
        }
    }
}

fun AndroidViewModel.getText(@StringRes resId: Int, vararg format: Any): String {
    return getApplication<WallpaperApplication>().getString(resId, *format)
}
