package com.valvobex.wallpaper.icon.fragment

/**
 * Collects the app list view model's search results.
 */
internal suspend fun ThemeIconFragment.collectSearchResults() {
    // Tag 2; only this collector reads from wallpaperViewModel rather than iconViewModel.
    wallpaperViewModel.searchResultFlow
        .collect(ThemeIconCollector(this, 2))
}
