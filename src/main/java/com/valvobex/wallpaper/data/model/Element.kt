package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One falling element of a gravity wallpaper; shape 1 is a GIF. */
@Parcelize
data class Element(val url: String, val density: Float, val shape: Int) : Parcelable
