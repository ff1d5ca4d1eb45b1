/*
 * Mask is a parcelable pair of an image url and its own Power. writeToParcel writes the url and
 * then the two power floats, and createFromParcel reads them back in that same order, so the two
 * must change together.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Mask internal constructor(
    val url: String,
    val power: Power
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        power.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Mask> {
        override fun createFromParcel(parcel: Parcel): Mask {
            val url = parcel.readString()!!
            val power = Power.CREATOR.createFromParcel(parcel)
            return Mask(url, power)
        }

        override fun newArray(size: Int): Array<Mask?> {
            return arrayOfNulls(size)
        }
    }
}
