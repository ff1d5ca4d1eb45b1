/*
 * Sends the tapped app and its position to selectedAppFlow and drops any failure except
 * cancellation.
 */
package com.valvobex.wallpaper.icon.viewmodel

import com.valvobex.wallpaper.icon.model.AppInfo
import kotlinx.coroutines.CancellationException

internal suspend fun AppListViewModel.emitItemClick(appInfo: AppInfo, itemPos: Int) {
    try {
        selectedAppFlow.emit(appInfo to itemPos)
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation still propagates to the caller.
        if (e is CancellationException) throw e
    }
}
