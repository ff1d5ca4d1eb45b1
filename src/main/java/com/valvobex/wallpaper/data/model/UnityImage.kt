/*
 * Holds three optional strings and parcels them in declaration order. Because this is a data
 * class, equality compares all three values, and UnityWallpaper relies on that in its own equals
 * and hashCode.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

data class UnityImage(
    val fileName: String?,
    val funName: String?,
    val emojiIndex: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fileName)
        out.writeString(funName)
        out.writeString(emojiIndex)
    }

    companion object CREATOR : Parcelable.Creator<UnityImage> {
        /**
         * Reads fileName, funName and emojiIndex back by position, and a string written as null
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel): UnityImage {
            return UnityImage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UnityImage?> {
            return arrayOfNulls(size)
        }
    }

}
