/*
 * Layer is a parcelable model of one image layer: its index, bitmap url, shift power and optional
 * mask. Power and Mask write into the same parcel, so createFromParcel must read every field in
 * exactly the order writeToParcel wrote it.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel

@Keep
data class Layer internal constructor(
    val index: Int,
    val url: String,
    val power: Power,
    val mask: Mask?
) : Parcelable {
    /**
     * True only when both power components are zero, e.g. Power(0f, 0f); it is derived from power
     * at construction, so nothing in the parcel carries it.
     */
    @IgnoredOnParcel
    val static = power.x == 0f && power.y == 0f

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(index)
        writeString(url)
        power.writeToParcel(dest, flags)
        // A leading 0 or 1 tells createFromParcel whether a Mask's fields follow, since a null
        // mask writes nothing else.
        if (mask == null) {
            writeInt(0)
        } else {
            writeInt(1)
            mask.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Layer> {
        override fun createFromParcel(parcel: Parcel): Layer {
            val index  = parcel.readInt()
            val url = parcel.readString()!!
            val power = Power.CREATOR.createFromParcel(parcel)
            val mask = if (parcel.readInt() == 0) null else Mask.CREATOR.createFromParcel(parcel)
            return Layer(index, url, power, mask)
        }

        override fun newArray(size: Int): Array<Layer?> {
            return arrayOfNulls(size)
        }
    }
}
