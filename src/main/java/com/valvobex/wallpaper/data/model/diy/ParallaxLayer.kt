/*
 * Describes one parallax layer by its index, its image url and an X/Y power, and converts it to a
 * parallax3d Layer through toLayer, with the power converted by ParallaxPower.toPower. clone
 * deep-copies power, so changing the copy's power leaves the original untouched. equals and
 * hashCode compare power by value.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.kk.parallax3d.model.Layer

class ParallaxLayer() : Parcelable {
    var index: Int = 0
    var url: String = ""
    var power: ParallaxPower = emptyParallaxPower()

    fun clone(): ParallaxLayer {
        return ParallaxLayer().also {
            it.index = index
            it.url = url
            it.power = power.clone()
        }
    }

    fun toLayer(): Layer {
        return Layer(index, url, power.toPower(), null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxLayer) return false
        if (index != other.index) return false
        if (url != other.url) return false
        if (power != other.power) return false
        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + url.hashCode()
        result = 31 * result + power.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallaxLayer(index=$index, url=$url, power=$power)"
    }

    /**
     * Reads index, url and then the nested power, in writeToParcel's order. A missing url falls
     * back to an empty string, and a missing power falls back to emptyParallaxPower().
     */
    constructor(parcel: Parcel) : this() {
        index = parcel.readInt()
        url = parcel.readString() ?: ""
        power = parcel.readParcelable(ParallaxPower::class.java.classLoader) ?: emptyParallaxPower()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(url)
        // Writes power as a nested parcelable, which the Parcel constructor reads back using
        // ParallaxPower's class loader.
        parcel.writeParcelable(power, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxLayer> {
        override fun createFromParcel(parcel: Parcel): ParallaxLayer {
            return ParallaxLayer(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxLayer?> {
            return arrayOfNulls(size)
        }
    }
}
