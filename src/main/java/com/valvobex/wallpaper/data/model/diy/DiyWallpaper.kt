package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.FeedItem

open class DiyWallpaper(val type: Int = 0) : FeedItem, Parcelable {
    var imgUrl: String? = ""
    var diyTime: Long = 0
    /** The folder the saved copy's files were written to; null until the wallpaper is saved. */
    var folderPath: String? = null

    /**
     * Builds a base DiyWallpaper, so any state a subclass adds is carried over only if that
     * subclass overrides this.
     */
    open fun clone(): DiyWallpaper {
        return DiyWallpaper(type).also {
            it.imgUrl = imgUrl
            it.diyTime = diyTime
            it.folderPath = folderPath
        }
    }

    /**
     * Resets only imgUrl, to an empty string, which makes isEmpty return true; type and diyTime
     * keep their values.
     */
    open fun clear() {
        imgUrl = ""
    }

    open fun isEmpty(): Boolean {
        // Null and empty both count as empty, since the parcel constructor can restore imgUrl as
        // null.
        return imgUrl.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyWallpaper) return false
        if (type != other.type) return false
        if (diyTime != other.diyTime) return false
        if (imgUrl != other.imgUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + diyTime.hashCode()
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiyWallpaper(type=$type, diyTime=$diyTime, imgUrl=$imgUrl)"
    }

    // Reads back in the order written by writeToParcel
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        diyTime = parcel.readLong()
        imgUrl = parcel.readString()
        folderPath = parcel.readString()
    }

    /**
     * type, diyTime, imgUrl, folderPath must stay in this order to match the Parcel constructor, which reads
     * type first to pass it to the primary constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(diyTime)
        parcel.writeString(imgUrl)
        parcel.writeString(folderPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiyWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyWallpaper {
            return DiyWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<DiyWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}

/** A blank DIY wallpaper of the given type, for screens opened without one. */
fun emptyDiyWallpaper(type: Int = 0): DiyWallpaper = DiyWallpaper(type)
