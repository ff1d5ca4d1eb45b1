package com.valvobex.wallpaper.icon.viewmodel

import com.valvobex.wallpaper.icon.model.AppInfo

internal suspend fun AppListViewModel.emitItemClick(appInfo: AppInfo, itemPos: Int) {
    try {
        // Pairs the app with its list position for the collector.
        selectedAppFlow.emit(appInfo to itemPos)
    } catch (e: Exception) {
    }
}
