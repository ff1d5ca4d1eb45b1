/*
 * Carries a background color string and a wallpaper URL through a Parcel as two strings.
 */
package com.valvobex.animwallpaper

import android.os.Parcel
import android.os.Parcelable

data class AnimWallpaperConfig(val backgroundColor: String, val wallpaperUrl: String) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnimWallpaperConfig> {
            // Reads the strings in the order writeToParcel writes them; a null string read back
            // throws at the !! assertion.
            override fun createFromParcel(parcel: Parcel) = AnimWallpaperConfig(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AnimWallpaperConfig>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(wallpaperUrl)
    }
}
