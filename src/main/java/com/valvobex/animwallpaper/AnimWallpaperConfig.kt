package com.valvobex.animwallpaper

import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.a

/**
 * Both strings are written in a fixed order, so the creator must read them back in that same
 * order.
 */
data class AnimWallpaperConfig(val backgroundColor: String, val wallpaperUrl: String) :
    Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = a(19) as Parcelable.Creator<AnimWallpaperConfig>
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order matters: backgroundColor first, then wallpaperUrl.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(wallpaperUrl)
    }
}
