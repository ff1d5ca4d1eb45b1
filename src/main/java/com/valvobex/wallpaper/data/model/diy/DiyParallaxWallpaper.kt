/*
 * Holds a parallax DIY wallpaper as a background color and an ordered list of layers, and turns it
 * into the ParallaxImage that the parallax3d library draws, or into that image's Gson JSON for
 * upload. clone and clear leave the base fields to the parent class and copy or drop the layers
 * here. Parceling writes bgColor and layers after the base fields, and CREATOR reads them back in
 * that order.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.kk.parallax3d.model.ParallaxImage

/** DIY parallax wallpaper: up to 8 image layers, each with its own power. */
class DiyParallaxWallpaper(type: Int = 2) : DiyWallpaper(type) {
    var bgColor: String = BACKGROUND_COLOR
    var layers: List<ParallaxLayer> = emptyList()

    override fun clone(): DiyParallaxWallpaper {
        return DiyParallaxWallpaper(type).also {
            it.imgUrl = imgUrl
            it.diyTime = diyTime
            it.folderPath = folderPath
            it.bgColor = bgColor
            // Each layer is cloned, so the copy's layers can change without touching these.
            it.layers = layers.map { layer -> layer.clone() }
        }
    }

    override fun clear() {
        super.clear()
        layers = emptyList()
    }

    fun toParallaxImage(): ParallaxImage = ParallaxImage(bgColor, layers.map { it.toLayer() })

    /** The upload's config.json: the parallax image this wallpaper shows. */
    fun toParallaxJsonString(): String = Gson().toJson(toParallaxImage())

    override fun equals(other: Any?): Boolean =
        other is DiyParallaxWallpaper && super.equals(other) && bgColor == other.bgColor && layers == other.layers

    /**
     * bgColor is checked in equals but left out of the hash, so equal wallpapers still share a
     * hash.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + layers.hashCode()

    override fun toString(): String = "DiyParallaxWallpaper(layers=$layers) ${super.toString()}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(bgColor)
        parcel.writeTypedList(layers)
    }

    companion object CREATOR : Parcelable.Creator<DiyParallaxWallpaper> {
        private const val BACKGROUND_COLOR = "#000000"

        override fun createFromParcel(parcel: Parcel): DiyParallaxWallpaper {
            return DiyParallaxWallpaper(parcel.readInt()).also {
                it.diyTime = parcel.readLong()
                it.imgUrl = parcel.readString()
                it.folderPath = parcel.readString()
                // A null color string falls back to BACKGROUND_COLOR, and a missing layer list
                // becomes empty.
                it.bgColor = parcel.readString() ?: BACKGROUND_COLOR
                it.layers = parcel.createTypedArrayList(ParallaxLayer.CREATOR) ?: emptyList()
            }
        }

        override fun newArray(size: Int): Array<DiyParallaxWallpaper?> = arrayOfNulls(size)
    }
}

/**
 * A ParallaxPower built with its default constructor values.
 */
fun emptyParallaxPower(): ParallaxPower = ParallaxPower()
