package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A feed section header; index cycles 1..5 over the sections of a page.
 */
@Parcelize
data class SectionItem(
    val key: String,
    val title: String,
    val grid: Int,
    val index: Int
) : FeedItem, Parcelable {
    /** Columns actually used for the section's wallpapers: 1 to 3. */
    val effectGrid: Int get() = grid.coerceIn(1, 3)
}
