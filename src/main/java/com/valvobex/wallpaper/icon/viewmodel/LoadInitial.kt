package com.valvobex.wallpaper.icon.viewmodel

import kotlinx.coroutines.CoroutineScope

/** Load the first page and set the result to UI state. */
internal suspend fun ThemesViewModel.loadInitial(scope: CoroutineScope) {
    val list = loadNewFeedItems(scope).toMutableList()
    // An empty first page shows the error and leaves feed items unchanged.
    if (list.isEmpty()) {
        mutableErrorMessage.value = true
    } else {
        mutableFeedItems.value = list
    }
    // Cleared on both outcomes.
    mutableInitialLoading.value = false
}
