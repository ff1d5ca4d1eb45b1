package com.valvobex.wallpaper.icon.fragment

import com.valvobex.wallpaper.icon.model.Icon
import com.valvobex.wallpaper.icon.model.IconData

/**
 * Passes the icon configs to the view model for loading, and lists the result.
 */
internal suspend fun ThemeIconFragment.loadIcons() {
    // Adapter and view model receive the same canShowDialog value; adapter must already be set.
    adapter!!.notVipTestMode = canShowDialog
    // Each config's image and target package become an IconData matched to an installed app.
    val icons = iconConfigs.orEmpty().filterIsInstance<Icon>().map { IconData(it.url, it.target) }
    adapter!!.setList(iconViewModel.loadData(icons, canShowDialog))
    // The install button installs this list: setList has put every icon with an app in it.
    selectedIcons = adapter!!.selectedIcons
    // Set here, not through selectedCountEvent, which has no replay: a count sent before the
    // fragment's collector listens is lost and the button keeps "Install 0 icons".
    binding.tvInstallAll.text = buildInstallText(adapter!!.selectedIcons.size.toString())
}
