/*
 * Hands each unlock flow value to a fragment-bound ThemeIconCollector until cancelled.
 */
package com.valvobex.wallpaper.icon.fragment

/**
 * Collects unlock events.
 */
internal suspend fun ThemeIconFragment.collectUnlockFlow() {
    iconViewModel.unlockFlow.collect(ThemeIconCollector(this, 4))
}
