package com.valvobex.wallpaper.icon.fragment

/**
 * Collects the view model's install flow.
 */
internal suspend fun ThemeIconFragment.collectInstallFlow() {
    // Suspends while collecting; each collect site passes a distinct tag, here 0.
    iconViewModel.installFlow.collect(ThemeIconCollector(this, 0))
}
