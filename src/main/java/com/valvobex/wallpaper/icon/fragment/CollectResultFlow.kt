package com.valvobex.wallpaper.icon.fragment

/**
 * Collects the view model's result flow.
 */
internal suspend fun ThemeIconFragment.collectResultFlow() {
    // Tag 6; collection suspends until the flow ends or is cancelled.
    iconViewModel.resultFlow.collect(ThemeIconCollector(this, 6))
}
