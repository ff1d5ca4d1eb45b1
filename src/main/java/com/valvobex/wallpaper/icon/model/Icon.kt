/*
 * Carries an icon's title, url and target as a Parcelable value; all three are written and read
 * back as nullable strings, in one fixed order.
 */
package com.valvobex.wallpaper.icon.model

import android.os.Parcel
import android.os.Parcelable

data class Icon(val title: String?, val url: String?, val target: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(url)
        out.writeString(target)
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        /**
         * Reads the strings in the same order writeToParcel writes them; changing either order
         * would swap fields.
         */
        override fun createFromParcel(input: Parcel): Icon {
            return Icon(input.readString(), input.readString(), input.readString())
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
