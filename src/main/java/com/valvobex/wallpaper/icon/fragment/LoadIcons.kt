package com.valvobex.wallpaper.icon.fragment

/**
 * Passes the icon configs to the view model for loading.
 */
internal suspend fun ThemeIconFragment.loadIcons() {
    // Adapter and view model receive the same canShowDialog value; adapter must already be set.
    adapter!!.notVipTestMode = canShowDialog
    iconViewModel.loadData(iconConfigs, canShowDialog)
}
