/*
 * Power is a parcelable pair of floats giving a layer's or mask's shift on x and y; Layer counts a
 * Power of (0, 0) as static.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Power internal constructor(
    val x: Float,
    val y: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
    }

    companion object CREATOR : Parcelable.Creator<Power> {
        override fun createFromParcel(parcel: Parcel): Power {
            // x is read before y to match writeToParcel.
            val x = parcel.readFloat()
            val y = parcel.readFloat()
            return Power(x, y)
        }

        override fun newArray(size: Int): Array<Power?> {
            return arrayOfNulls(size)
        }
    }
}
