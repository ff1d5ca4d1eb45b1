package com.valvobex.wallpaper.data.model.args

import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper
import kotlinx.parcelize.Parcelize

/** Source page and (optional) wallpaper handed to set-as, rate-us and success screens. */
@Parcelize
data class WallpaperArgs(val source: String, val wallpaper: Wallpaper?) : Parcelable
