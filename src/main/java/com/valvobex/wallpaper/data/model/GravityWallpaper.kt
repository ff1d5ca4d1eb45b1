/*
 * A Wallpaper subtype that also carries a GravityImage and passes null for five of the superclass
 * constructor's slots. equals and hashCode extend the superclass versions with the gravity image.
 * Parceling is written by hand, so writeToParcel and createFromParcel must handle the same fields
 * in the same order, or values land in the wrong fields.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class GravityWallpaper(type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val gravityImage: GravityImage,
    author: Author? = null,
    lock : Lock,
    state: Wallpaper.State = Wallpaper.State()
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, null, null, null, null, null, author, lock, state) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GravityWallpaper) return false
        // super.equals checks the shared Wallpaper fields first, and gravityImage is compared only
        // if they match.
        if (!super.equals(other)) return false

        if (gravityImage != other.gravityImage) return false

        return true
    }

    /**
     * Mixes gravityImage into the superclass hash with the usual 31 factor, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + gravityImage.hashCode()
        return result
    }

    /**
     * Only gravityImage is shown; the inherited fields are left out.
     */
    override fun toString(): String {
        return "GravityWallpaper(gravityImage=$gravityImage)"
    }

    /**
     * The five null superclass arguments are not written, and createFromParcel passes none of them
     * either, so they are still null after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(gravityImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes its instance as the static CREATOR field that the
     * Parcelable system looks up.
     */
    companion object CREATOR : Parcelable.Creator<GravityWallpaper> {
        override fun createFromParcel(parcel: Parcel): GravityWallpaper {
            val type = parcel.readInt()
            // The !! reads throw if the parcel held null for a required field. Only microThumb and
            // author are read as nullable.
            val sectionItem = parcel.readParcelable<SectionItem>(SectionItem::class.java.classLoader)!!
            val key = parcel.readString()!!
            val title = parcel.readString()!!
            val thumbUrl = parcel.readString()!!
            val microThumb = parcel.readString()
            val imageUrl = parcel.readString()!!
            val gravityImage = parcel.readParcelable<GravityImage>(GravityImage::class.java.classLoader)!!
            val author = parcel.readParcelable<Author?>(Author::class.java.classLoader)
            val lock = parcel.readParcelable<Lock>(Lock::class.java.classLoader)!!
            val state = parcel.readParcelable<Wallpaper.State>(Wallpaper.State::class.java.classLoader)!!
            return GravityWallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, gravityImage, author, lock, state)
        }

        override fun newArray(size: Int): Array<GravityWallpaper?> {
            return arrayOfNulls(size)
        }
    }

}
