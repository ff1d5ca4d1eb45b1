package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.icon.model.IconContent
import kotlinx.parcelize.Parcelize

/**
 * Base of every wallpaper in the feed. Subclasses add their media and pass null for the slots
 * they do not carry. lock.type is a bit set: 1 reward ad, 2 coins, 4 mystery gift, 8 puzzle.
 */
open class Wallpaper(
    val type: Int,
    val sectionItem: SectionItem,
    val key: String,
    val title: String,
    val thumbUrl: String?,
    val microThumb: String?,
    val imageUrl: String?,
    val preview: String?,
    val lockscreen: String?,
    val homescreen: String?,
    val chat: String?,
    val iconContent: IconContent?,
    val author: Author?,
    val lock: Lock,
    val state: State = State()
) : FeedItem, Parcelable {

    /** The API item type, kept even when the model fell back to another class. */
    var originType: Int = type

    /** Without a coin, mystery or puzzle lock (the locks the detail screen unlocks) it is open from the start. */
    val unlocked: Boolean get() = state.unlockedBy != 0 || lock.type and (LOCK_COIN or LOCK_MYSTERY or LOCK_PUZZLE) == 0

    val unlockByCoin: Boolean get() = lock.type and LOCK_COIN != 0

    val unlockByPuzzle: Boolean get() = lock.type and LOCK_PUZZLE != 0

    val lockedByCoin: Boolean get() = unlockByCoin && !unlocked

    val hasMysteryAndUnlock: Boolean get() = lock.type and LOCK_MYSTERY != 0 && !unlocked

    /** Per-item state kept in history and likes: liked flag and the lock type that unlocked it. */
    @Parcelize
    data class State(var likedState: Int = 0, var unlockedBy: Int = 0) : Parcelable {
        /** Outcome of the last set-as (1 set, 2 failed or cancelled) and when it happened, in ms. */
        @kotlinx.parcelize.IgnoredOnParcel
        var set: Int = 0

        @kotlinx.parcelize.IgnoredOnParcel
        var updateTime: Long = 0L

        fun set(other: State) {
            likedState = other.likedState
            unlockedBy = other.unlockedBy
        }

        fun syncLikeState(other: State) {
            likedState = other.likedState
        }

        fun syncLikeState(liked: Int) {
            likedState = liked
        }

        fun updateUnlockedBy(lockType: Int) {
            unlockedBy = lockType
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wallpaper) return false
        return type == other.type && sectionItem == other.sectionItem && key == other.key &&
            title == other.title && thumbUrl == other.thumbUrl && microThumb == other.microThumb &&
            imageUrl == other.imageUrl && preview == other.preview && lockscreen == other.lockscreen &&
            homescreen == other.homescreen && chat == other.chat && iconContent == other.iconContent &&
            author == other.author && lock == other.lock && state == other.state
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + sectionItem.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + lock.hashCode()
        return result
    }

    override fun toString(): String {
        return "Wallpaper(type=$type, key='$key', title='$title', imageUrl=$imageUrl, lock=$lock, state=$state)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeString(preview)
        parcel.writeString(lockscreen)
        parcel.writeString(homescreen)
        parcel.writeString(chat)
        parcel.writeParcelable(iconContent, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeInt(originType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        const val LOCK_REWARD = 1
        const val LOCK_COIN = 2
        const val LOCK_MYSTERY = 4
        const val LOCK_PUZZLE = 8

        override fun createFromParcel(parcel: Parcel): Wallpaper {
            return Wallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(IconContent::class.java.classLoader),
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(State::class.java.classLoader)!!
            ).also { it.originType = parcel.readInt() }
        }

        override fun newArray(size: Int): Array<Wallpaper?> = arrayOfNulls(size)
    }
}

/** The subclasses name the nested state class unqualified in their constructors. */
typealias State = Wallpaper.State
