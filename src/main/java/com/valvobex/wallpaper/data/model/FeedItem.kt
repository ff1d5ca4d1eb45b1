/*
 * Turns API sections or flat item lists into feed rows on the default dispatcher. It then mutates
 * each wallpaper's state in place, first from saved history, then from liked wallpapers, and
 * updates wallpapers flagged hasMysteryAndUnlock while the remove-ads subscription is active.
 * Pages are joined with append, which drops a repeated leading header. trim cuts each run of
 * wallpapers back to whole grid rows and hands back the wallpapers cut after the last boundary.
 * Feed rows are matched to saved wallpapers by key.
 */
package com.valvobex.wallpaper.data.model

import com.valvobex.wallpaper.data.apimodel.ApiItem
import com.valvobex.wallpaper.data.apimodel.ApiSection
import com.valvobex.wallpaper.data.apimodel.toFeedItems
import com.valvobex.wallpaper.data.apimodel.toWallpaperItem
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If the page starts with the same section header that is already last in this list, that header
 * is skipped so it appears only once. An empty items list adds nothing.
 */
internal fun MutableList<FeedItem>.append(items: List<FeedItem>) {
    // Only the most recent header matters, because a new page continues after it; with no header
    // yet there is nothing to deduplicate.
    val section = findLast { it is SectionItem }
    if (section == null) {
        addAll(items)
        return
    }
    val first = items.firstOrNull()
    if (first !is SectionItem) {
        addAll(items)
        return
    }
    // The headers are compared with ==, so the first item is dropped only when SectionItem
    // equality says they match. subList(1, size) keeps everything after that header.
    if (section != first) {
        addAll(items)
    } else {
        addAll(items.subList(1, items.size))
    }
}

internal suspend fun generateDisposeAfterFeedItemList(
    apiSections : List<ApiSection>,
    history: Result<History>,
    likedWallpaper: Result<LikedWallpaper>,
    supportParallax: Boolean
): List<FeedItem> = withContext(Dispatchers.Default){
    apiSections.toFeedItems(supportParallax).apply {
        // A failed history or liked result is skipped, which leaves the states produced by the
        // conversion. Liked state is synced after the history state has been copied.
        if (history is Result.Success) {
            updateStateFromHistory(history.data)
        }
        if (likedWallpaper is Result.Success) {
            updateStateFromLiked(likedWallpaper.data)
        }
        if (SubscriptionState.hasRemoveAds()) {
            updateMysteryWallpaperForSubscribe()
        }
    }
}

/**
 * Runs the same steps as the section variant, but converts a flat item list with toWallpaperItem.
 */
internal suspend fun generateMixWallpaperList(
    apiList : List<ApiItem>,
    history: Result<History>,
    likedWallpaper: Result<LikedWallpaper>,
    supportParallax: Boolean
): List<FeedItem> = withContext(Dispatchers.Default){
    apiList.toWallpaperItem(supportParallax).apply {
        if (history is Result.Success) {
            updateStateFromHistory(history.data)
        }
        if (likedWallpaper is Result.Success) {
            updateStateFromLiked(likedWallpaper.data)
        }
        if (SubscriptionState.hasRemoveAds()) {
            updateMysteryWallpaperForSubscribe()
        }
    }
}

/**
 * Removes the wallpapers of each section that don't fill a complete grid row and
 * returns the ones removed after the last section.
 */
internal suspend fun MutableList<FeedItem>.trim(): List<FeedItem> = withContext(Dispatchers.Default) {
    if (isEmpty()) return@withContext  emptyList()

    val removeIndexList = arrayListOf<Int>()
    val sectionIndexList = ArrayList<Int>(size / 10)
    // Every non-wallpaper row, whether header, ad or anything else, ends one run of wallpapers and
    // starts the next, so its index marks a boundary.
    forEachIndexed { index, feedItem ->
        if (feedItem !is Wallpaper) {
            sectionIndexList.add(index)
        }
    }
    // With no row before a leading wallpaper, -1 is added as a boundary so the run starting at
    // index 0 is measured too.
    if (getOrNull(0) is Wallpaper) {
        sectionIndexList.add(0, -1)
    }

    sectionIndexList.forEach { sectionIndex ->
        val section = getOrNull(sectionIndex + 1) ?: return@forEach
        if (section !is Wallpaper) return@forEach
        // The row width comes from the first wallpaper of the run, and the whole run is treated as
        // one grid.
        val effectGrid = section.sectionItem.effectGrid
        var count = 0
        while (true) {
            if (getOrNull(sectionIndex + count + 1) is Wallpaper) {
                count++
            } else {
                break
            }
        }
        // Example: header at 0, wallpapers at 1..7 and effectGrid 3 give count 7, remainder 1 and
        // end 7, so only index 7 is marked.
        val remainder = count % effectGrid
        if (remainder > 0) {
            val end = sectionIndex + count
            for (i in end - remainder + 1..end) {
                removeIndexList.add(i)
            }
        }
    }

    if (removeIndexList.isEmpty()) return@withContext emptyList()

    // If -1 is the only boundary, every cut wallpaper lies past it and is returned.
    val lastSectionIndex = sectionIndexList.last()
    val trimWallpaperList = mutableListOf<FeedItem>()
    // Boundaries ascend and so do the marked indices, so removing from the back keeps the earlier
    // indices pointing at the right rows.
    for (i in removeIndexList.lastIndex downTo 0) {
        val removedItem = removeAt(removeIndexList[i])
        if (removeIndexList[i] > lastSectionIndex && removedItem is Wallpaper) {
            trimWallpaperList.add(removedItem)
        }
    }
    trimWallpaperList.toList()
}

/**
 * Each wallpaper takes its state from the first history entry with the same key. Without a match
 * its state is left unchanged.
 */
internal fun List<FeedItem>.updateStateFromHistory(history: History) {
    if (history.wallpapers.isEmpty()) return
    forEach {
        if (it is Wallpaper) {
            history.wallpapers.firstOrNull { element -> element.key == it.key }?.let { element ->
                it.state.set(element.state)
            }
        }
    }
}

/**
 * Works like updateStateFromHistory, but passes the matched entry's state to syncLikeState rather
 * than set.
 */
internal fun List<FeedItem>.updateStateFromLiked(liked: LikedWallpaper) {
    if (liked.wallpapers.isEmpty()) return
    forEach {
        if (it is Wallpaper) {
            liked.wallpapers.firstOrNull { element -> element.key == it.key }?.let { element ->
                it.state.syncLikeState(element.state)
            }
        }
    }
}

/**
 * Only wallpapers with hasMysteryAndUnlock are touched. The generators here call this only while
 * remove-ads is active.
 */
internal fun List<FeedItem>.updateMysteryWallpaperForSubscribe() {
    forEach {
        if (it is Wallpaper) {
            if (it.hasMysteryAndUnlock) {
                it.state.updateUnlockedBy(4)
            }
        }
    }
}

/** Any row of a feed list: wallpapers, section headers, ad slots. */
interface FeedItem
