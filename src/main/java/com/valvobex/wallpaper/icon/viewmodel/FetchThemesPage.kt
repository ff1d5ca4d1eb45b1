package com.valvobex.wallpaper.icon.viewmodel

import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.Result

/**
 * Fetches a page of themes at the current offset using page size of 10.
 */
internal suspend fun ThemesViewModel.fetchThemesPage(): Result<ApiWallpaper> {
    // Does not advance nextOffset, so callers must move it between pages.
    return repository.getThemes(nextOffset, 10)
}
