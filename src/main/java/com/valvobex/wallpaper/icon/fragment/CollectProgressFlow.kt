package com.valvobex.wallpaper.icon.fragment

/**
 * Collects the view model's progress flow.
 */
internal suspend fun ThemeIconFragment.collectProgressFlow() {
    // Tag 5; collection suspends until the flow ends or is cancelled.
    iconViewModel.progressFlow.collect(ThemeIconCollector(this, 5))
}
