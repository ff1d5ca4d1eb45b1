/*
 * Represents a theme entry: a Wallpaper that carries preview, lockscreen, homescreen and chat
 * strings plus optional icon content, and passes null for the three base slots that UnityWallpaper
 * and VideoWallpaper fill with thumbnail, micro-thumbnail and image URLs. Equality and hashing add
 * key on top of the base result. writeToParcel and CREATOR.createFromParcel must list the same
 * fields in the same order for a Parcel round trip to rebuild an equal object.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.icon.model.IconContent

/**
 * Arguments reach the base class by position, so the three nulls sit between title and preview;
 * state defaults to a new State().
 */
class ThemeWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    preview: String?,
    lockscreen: String?,
    homescreen: String?,
    chat: String?,
    content: IconContent?,
    author: Author?,
    lock: Lock,
    state: State = State()
) : Wallpaper(
    type,
    sectionItem,
    key,
    title,
    null,
    null,
    null,
    preview,
    lockscreen,
    homescreen,
    chat,
    content,
    author,
    lock,
    state
) {
    /**
     * Equal only when both objects have the same runtime class, the base comparison passes and the
     * keys match, so a subclass instance never equals a ThemeWallpaper.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ThemeWallpaper
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds key into the base hash with the usual 31 multiplier, which matches equals because
        // equals also compares key.
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThemeWallpaper(key='$key') ${super.toString()}"
    }

    /**
     * type goes first and the nullable strings and parcelables are written as they are, so a null
     * preview or author is stored as null rather than skipped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(preview)
        parcel.writeString(lockscreen)
        parcel.writeString(homescreen)
        parcel.writeString(chat)
        parcel.writeParcelable(iconContent, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeWallpaper> {
        override fun createFromParcel(parcel: Parcel): ThemeWallpaper {
            // Arguments are read in write order. Each read marked !! throws NullPointerException
            // if the stored value was null. Preview, lockscreen, homescreen, chat, content and
            // author may come back null.
            return ThemeWallpaper(
                type = parcel.readInt(),
                sectionItem = parcel.readParcelable<SectionItem>(SectionItem::class.java.classLoader)!!,
                key = parcel.readString()!!,
                title = parcel.readString()!!,
                preview = parcel.readString(),
                lockscreen = parcel.readString(),
                homescreen = parcel.readString(),
                chat = parcel.readString(),
                content = parcel.readParcelable<IconContent>(IconContent::class.java.classLoader),
                author = parcel.readParcelable<Author>(Author::class.java.classLoader),
                lock = parcel.readParcelable<Lock>(Lock::class.java.classLoader)!!,
                state = parcel.readParcelable<State>(State::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ThemeWallpaper?> {
            return arrayOfNulls(size)
        }
    }

}
