/*
 * Collects appInfosFlow into an AppListCollector that is built with the given progress bar.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.widget.ProgressBar

internal suspend fun AppListViewModel.observeAppInfos(progressBar: ProgressBar) {
    appInfosFlow.collect(AppListCollector(progressBar, this))
}
