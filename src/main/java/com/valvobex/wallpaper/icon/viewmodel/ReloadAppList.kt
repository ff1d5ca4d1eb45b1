/*
 * Reloads the app list by running fetchAppList again.
 */
package com.valvobex.wallpaper.icon.viewmodel

internal suspend fun AppListViewModel.reloadAppList() {
    fetchAppList()
}
