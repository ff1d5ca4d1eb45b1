/*
 * Holds one element's image url, density and shape as a parcelable value. clone copies it field by
 * field, and toElement turns it into a jbox2d Element, passing the three fields in that same
 * order.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.jbox2d.Element

class GravityElement() : Parcelable {
    var url: String = ""
    var density: Float = 0f
    var shape: Int = 0

    fun clone(): GravityElement {
        return GravityElement().also {
            it.url = url
            it.density = density
            it.shape = shape
        }
    }

    fun toElement(): Element {
        return Element(url, density, shape)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GravityElement) return false
        if (url != other.url) return false
        if (density != other.density) return false
        return shape == other.shape
    }

    /**
     * Mixes url, density and shape, the same fields equals compares, so equal elements get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + shape
        return result
    }

    override fun toString(): String {
        return "GravityElement(url=$url, density=$density, shape=$shape)"
    }

    /**
     * Reads url, density and shape in the order writeToParcel writes them, so the two methods must
     * change together. A null url read back becomes an empty string, which keeps url non-null.
     */
    constructor(parcel: Parcel) : this() {
        url = parcel.readString() ?: ""
        density = parcel.readFloat()
        shape = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeFloat(density)
        parcel.writeInt(shape)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GravityElement> {
        override fun createFromParcel(parcel: Parcel): GravityElement {
            return GravityElement(parcel)
        }

        override fun newArray(size: Int): Array<GravityElement?> {
            return arrayOfNulls(size)
        }
    }
}
