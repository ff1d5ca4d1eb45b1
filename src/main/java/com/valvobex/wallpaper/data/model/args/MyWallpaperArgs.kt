package com.valvobex.wallpaper.data.model.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens "my wallpapers" from source on the tab named select (e.g. "Diy"). */
@Parcelize
data class MyWallpaperArgs(val source: String, val select: String) : Parcelable
