/*
 * Describes a video wallpaper: the base Wallpaper thumbnail, micro-thumbnail and image URLs plus a
 * required videoUrl held only in this class, with null in the five content slots that
 * ThemeWallpaper uses. Equality and hashing add videoUrl on top of the base result. In the Parcel,
 * videoUrl follows the base URLs and comes before author, lock and state, and CREATOR reads it
 * back in that order.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class VideoWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val videoUrl: String,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(
    type,
    sectionItem,
    key,
    title,
    thumbUrl,
    microThumb,
    imageUrl,
    null,
    null,
    null,
    null,
    null,
    author,
    lock,
    state
) {

    /**
     * Checks the exact runtime class first, so a subclass instance is never equal to a
     * VideoWallpaper, then the base comparison, then videoUrl.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VideoWallpaper

        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Adds videoUrl's hash with the 31 multiplier, keeping hashCode in step with equals, which
        // also compares videoUrl.
        result = 31 * result + videoUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoWallpaper(videoUrl='$videoUrl') ${super.toString()}"
    }

    /**
     * videoUrl sits between imageUrl and author; moving it here means moving the eighth argument
     * in createFromParcel as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoWallpaper> {
        override fun createFromParcel(parcel: Parcel): VideoWallpaper {
            // Only microThumb and author may read back as null. Every other value is forced with
            // !!, so a Parcel whose seventh string (imageUrl) or eighth string (videoUrl) was
            // written as null makes this read throw.
            return VideoWallpaper(
                parcel.readInt(),
                parcel.readParcelable<SectionItem>(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable<Lock>(Lock::class.java.classLoader)!!,
                parcel.readParcelable<State>(State::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<VideoWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
