/*
 * Feeds the adapter's unlockEvents into a ThemeIconCollector for the fragment.
 */
package com.valvobex.wallpaper.icon.fragment

internal class UnlockEventsObserver(private val fragment: ThemeIconFragment) {

    suspend operator fun invoke() {
        // Throws if adapter is null; suspends until collection ends.
        fragment.adapter!!.unlockEvents.collect(ThemeIconCollector(fragment, 10))
    }
}
