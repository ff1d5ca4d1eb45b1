/*
 * Describes a wallpaper with static and GIF thumbnail and image URLs plus a UnityImage. The five
 * base slots that ThemeWallpaper fills with preview, lockscreen, homescreen, chat and content are
 * null here. The GIF URLs and unityImage exist only in this subclass, so writeToParcel writes them
 * among the base fields, and CREATOR reads everything back in that same fixed order.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * author defaults to null and state to a new State(), so callers may leave out both.
 */
class UnityWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    val thumbUrlGif: String?,
    microThumb: String?,
    imageUrl: String,
    val imageUrlGif: String?,
    val unityImage: UnityImage,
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal when the base comparison passes and the unityImage values match, which compares
        // fileName, funName and emojiIndex; thumbUrlGif and imageUrlGif play no part.
        if (other !is UnityWallpaper) return false
        if (!super.equals(other)) return false

        if (unityImage != other.unityImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + unityImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnityWallpaper(unityImage='$unityImage') ${super.toString()}"
    }

    /**
     * Each GIF URL is written straight after its static counterpart, thumbUrlGif after thumbUrl
     * and imageUrlGif after imageUrl, and createFromParcel expects them in those positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(thumbUrlGif)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeString(imageUrlGif)
        parcel.writeParcelable(unityImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnityWallpaper> {
        override fun createFromParcel(parcel: Parcel): UnityWallpaper {
            // The arguments are positional. Eight of them are forced non-null with !!:
            // sectionItem, key, title, thumbUrl, imageUrl, unityImage, lock and state. Writing any
            // of these as null makes this read throw.
            return UnityWallpaper(
                parcel.readInt(),
                parcel.readParcelable<SectionItem>(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<UnityImage>(UnityImage::class.java.classLoader)!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable<Lock>(Lock::class.java.classLoader)!!,
                parcel.readParcelable<State>(State::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<UnityWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
