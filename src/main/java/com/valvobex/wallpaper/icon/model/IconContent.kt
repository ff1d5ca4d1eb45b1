/*
 * Wraps a nullable list of Icon entries as a Parcelable, written as a presence flag, then a count,
 * then each Icon in order; createFromParcel reads that same layout back, so both sides must change
 * together.
 */
package com.valvobex.wallpaper.icon.model

import android.os.Parcel
import android.os.Parcelable

data class IconContent(val iconConfigs: List<Icon>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag marks a null list, kept apart from an empty list, which is written as 1 then 0.
        if (iconConfigs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconConfigs.size)
            iconConfigs.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<IconContent> {
        override fun createFromParcel(input: Parcel): IconContent {
            return IconContent(if (input.readInt() == 0) null else {
                val size = input.readInt()
                val list = ArrayList<Icon>(size)
                var i = 0
                // Reads exactly size Icon records; for a size of 2, two records are consumed.
                while (i != size) {
                    list.add(Icon.CREATOR.createFromParcel(input))
                    i++
                }
                list
            })
        }

        override fun newArray(size: Int): Array<IconContent?> {
            return arrayOfNulls(size)
        }
    }
}
