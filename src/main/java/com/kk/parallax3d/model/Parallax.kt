package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Parallax internal constructor(
    val bgColor: String,
    val elements: List<ParallaxElement>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The color is written first, then an element count, then each element's url, tx and ty in
     * list order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bgColor)
        writeInt(elements.size)
        for (element in elements) {
            element.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Parallax> {
        override fun createFromParcel(parcel: Parcel): Parallax {
            val bgColor = parcel.readString()!!
            return with(parcel) {
                // The count sizes the list and says how many elements to read; an empty list
                // writes only 0, so no element is read.
                val elementSize = readInt()
                val elements = ArrayList<ParallaxElement>(elementSize).apply {
                    repeat(elementSize) {
                        // this@with is the same parcel, so each element continues where the
                        // previous one stopped; a count of 2 reads two url/tx/ty groups in turn.
                        add(ParallaxElement.createFromParcel(this@with))
                    }
                }
                Parallax(bgColor, elements)
            }
        }

        override fun newArray(size: Int): Array<Parallax?> {
            return arrayOfNulls(size)
        }
    }
}
