/*
 * Carries the source, reason and total of a like event across a Parcel. writeToParcel and
 * createFromParcel must use the same order: string, string, int.
 */
package com.valvobex.wallpaper.ui.my.like

import android.os.Parcel
import android.os.Parcelable

data class WallpaperLikedReport(
    val source: String,
    val reason: String,
    val total: Int
) : Parcelable {
    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(reason)
        parcel.writeInt(total)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperLikedReport> = object : Parcelable.Creator<WallpaperLikedReport> {
            override fun createFromParcel(parcel: Parcel): WallpaperLikedReport {
                // The first string is read before the constructor call, and the arguments are read
                // left to right, which keeps the write order; a null string becomes "".
                val str = parcel.readString() ?: ""
                return WallpaperLikedReport(str, parcel.readString() ?: "", parcel.readInt())
            }

            override fun newArray(size: Int): Array<WallpaperLikedReport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
