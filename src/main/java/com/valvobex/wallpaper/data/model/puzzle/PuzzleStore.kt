package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Items on sale in the puzzle store: hints (type 1) and lives (type 2). */
@Parcelize
data class PuzzleStore(
    val hint: List<StoreItem>? = null,
    val life: List<StoreItem>? = null
) : Parcelable {

    /** The item at position of the list for storeType, or null. */
    fun findStoreTypeItem(@StoreType storeType: Int, position: Int): StoreItem? {
        val items = if (storeType == 2) life else hint
        return items?.getOrNull(position)
    }
}

fun emptyPuzzleStore(): PuzzleStore = PuzzleStore(emptyList(), emptyList())
