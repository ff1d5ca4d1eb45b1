/*
 * Fetches the next feed page and appends it to the items already shown, then clears the
 * loading-more flag.
 */
package com.valvobex.wallpaper.icon.viewmodel

import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.append
import kotlinx.coroutines.CoroutineScope

/** Append next page to the current UI state. */
internal suspend fun ThemesViewModel.loadMore(scope: CoroutineScope) {
    val newFeed = loadNewFeedItems(scope)
    var result = newFeed
    val old = mutableFeedItems.value
    // The FeedLoadingMore placeholder is removed before the new page is appended; with no earlier
    // items, the new page becomes the whole list.
    if (!old.isNullOrEmpty()) {
        val newList = old.minus(FeedLoadingMore).toMutableList()
        newList.append(result)
        result = newList
    }
    mutableFeedItems.value = result
    loadingMore.value = false
}
