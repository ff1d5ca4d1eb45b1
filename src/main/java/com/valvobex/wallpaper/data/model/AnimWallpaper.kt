/*
 * Type 4 wallpaper model whose extra media is an AnimImage; the base receives null for preview,
 * lockscreen, homescreen, chat and iconContent. Equality and hashing extend the base versions with
 * animImage. Parceling writes eleven values in a fixed order and CREATOR reads them back in that
 * same order, so both lists must change together.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Type 4 wallpaper. The base keeps thumbUrl, microThumb and imageUrl; animImage is held here.
 */
class AnimWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val animImage: AnimImage,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(
    type, sectionItem, key, title, thumbUrl, microThumb, imageUrl,
    null, null, null, null, null, author, lock, state
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another AnimWallpaper can match; a base Wallpaper with identical fields compares
        // unequal.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as AnimWallpaper
        return animImage == other.animImage
    }

    /**
     * Mixes the base hash of type, section, key, title, imageUrl and lock with animImage; for
     * example base 10 and animImage 3 give 313.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + animImage.hashCode()

    override fun toString(): String = "AnimWallpaper(animImage=$animImage) ${super.toString()}"

    /**
     * Writes only the fields this class holds, since the base-only slots are null here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(animImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnimWallpaper> {
        override fun createFromParcel(parcel: Parcel): AnimWallpaper {
            // Reads in write order; each !! throws if a required value comes back null, while
            // author may stay null.
            return AnimWallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(AnimImage::class.java.classLoader)!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(State::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AnimWallpaper?> = arrayOfNulls(size)
    }
}
