package com.valvobex.wallpaper.icon.fragment

/**
 * Collects the view model's icon flow.
 */
internal suspend fun ThemeIconFragment.collectIconFlow() {
    // Tag 3; collection suspends until the flow ends or is cancelled.
    iconViewModel.iconFlow.collect(ThemeIconCollector(this, 3))
}
