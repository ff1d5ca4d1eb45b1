/*
 * ParallaxElement is a parcelable url with two float offsets, tx and ty, written and read as one
 * string followed by two floats.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ParallaxElement internal constructor(
    val url: String,
    val tx: Float,
    val ty: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeFloat(tx)
        writeFloat(ty)
    }

    companion object CREATOR : Parcelable.Creator<ParallaxElement> {
        override fun createFromParcel(parcel: Parcel): ParallaxElement {
            val url = parcel.readString()!!
            // The reads mirror writeToParcel's order; since tx and ty are both floats, swapping
            // them would exchange the offsets without any error.
            val tx = parcel.readFloat()
            val ty = parcel.readFloat()

            return ParallaxElement(url, tx, ty)
        }

        override fun newArray(size: Int): Array<ParallaxElement?> {
            return arrayOfNulls(size)
        }
    }
}
