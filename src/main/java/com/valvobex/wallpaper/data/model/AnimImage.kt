package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Lottie animation of an anim wallpaper: background colour and the zip with the animation. */
@Parcelize
data class AnimImage(val backgroundColor: String?, val wallpaperZip: String) : Parcelable
