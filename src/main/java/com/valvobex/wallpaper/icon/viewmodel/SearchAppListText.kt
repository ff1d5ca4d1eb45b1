/*
 * Converts the changed search text to a String and passes it to searchPkg.
 */
package com.valvobex.wallpaper.icon.viewmodel

internal suspend fun AppListViewModel.onSearchTextChanged(s: CharSequence) {
    searchPkg(s.toString())
}
