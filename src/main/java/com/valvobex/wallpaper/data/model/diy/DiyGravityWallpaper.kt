/*
 * Holds a gravity DIY wallpaper and converts it for the jbox2d renderer and for upload.
 * toBoxElements maps it to a BoxElements of background color, image url (empty when null) and each
 * element's toElement result, and toGravityJsonString serializes that with Gson. Parceling appends
 * bgColor, thumbUrl and elements after the base fields, and CREATOR reads them back in that same
 * order.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.valvobex.jbox2d.BoxElements

/** DIY gravity wallpaper: a background (imgUrl, bgColor) and the falling elements. */
class DiyGravityWallpaper(type: Int = 3) : DiyWallpaper(type) {
    var bgColor: String = "#000000"
    /** Optional preview image; saved as preview.<ext> when set. */
    var thumbUrl: String = ""
    var elements: List<GravityElement> = emptyList()

    override fun clone(): DiyGravityWallpaper {
        return DiyGravityWallpaper(type).also {
            it.imgUrl = imgUrl
            it.diyTime = diyTime
            it.folderPath = folderPath
            it.bgColor = bgColor
            it.thumbUrl = thumbUrl
            // Elements are cloned one by one, so editing the copy's elements leaves this
            // wallpaper's list untouched.
            it.elements = elements.map { element -> element.clone() }
        }
    }

    override fun clear() {
        super.clear()
        // Base fields are reset first and then the element list is emptied; bgColor and thumbUrl
        // keep their values.
        elements = emptyList()
    }

    fun toBoxElements(): BoxElements = BoxElements(bgColor, imgUrl.orEmpty(), elements.map { it.toElement() })

    /** The upload's config.json: the background and elements this wallpaper shows. */
    fun toGravityJsonString(): String = Gson().toJson(toBoxElements())

    /**
     * thumbUrl is left out of both equals and hashCode, so two wallpapers that differ only in
     * their preview compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is DiyGravityWallpaper && super.equals(other) && bgColor == other.bgColor &&
            elements == other.elements

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + bgColor.hashCode()) + elements.hashCode()

    override fun toString(): String =
        "DiyGravityWallpaper(bgColor=$bgColor, elements=$elements) ${super.toString()}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(bgColor)
        parcel.writeString(thumbUrl)
        parcel.writeTypedList(elements)
    }

    companion object CREATOR : Parcelable.Creator<DiyGravityWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyGravityWallpaper {
            // Reads type, diyTime, imgUrl and folderPath first, in the order the base
            // writeToParcel must write them; a null bgColor becomes "#000000" and a missing
            // element list becomes empty.
            return DiyGravityWallpaper(parcel.readInt()).also {
                it.diyTime = parcel.readLong()
                it.imgUrl = parcel.readString()
                it.folderPath = parcel.readString()
                it.bgColor = parcel.readString() ?: "#000000"
                it.thumbUrl = parcel.readString().orEmpty()
                it.elements = parcel.createTypedArrayList(GravityElement.CREATOR) ?: emptyList()
            }
        }

        override fun newArray(size: Int): Array<DiyGravityWallpaper?> = arrayOfNulls(size)
    }
}
