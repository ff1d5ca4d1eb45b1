/*
 * ParallaxImage is a parcelable background color and an ordered list of Layer;
 * ParallaxImageProvider loads the layers in this list order.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ParallaxImage internal constructor(
    val backgroundColor: String,
    val layers: List<Layer>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(backgroundColor)
        // The layer count lets the reader know how many layers follow; zero layers writes just the
        // count.
        writeInt(layers.size)
        for (layer in layers) {
            layer.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParallaxImage>  {
        override fun createFromParcel(parcel: Parcel): ParallaxImage {
            val backgroundColor = parcel.readString()!!
            return with(parcel) {
                val layerSize = readInt()
                val layers = ArrayList<Layer>(layerSize).apply {
                    repeat(layerSize) {
                        // Each Layer reads its index, url, power, mask flag and any mask before
                        // the next layer begins, so one misread field shifts every later layer.
                        add(Layer.createFromParcel(this@with))
                    }
                }
                ParallaxImage(backgroundColor, layers)
            }
        }

        override fun newArray(size: Int): Array<ParallaxImage?> {
            return arrayOfNulls(size)
        }
    }
}
