/*
 * Feeds the adapter's selectEvents into a ThemeIconCollector for the fragment.
 */
package com.valvobex.wallpaper.icon.fragment

internal class SelectEventsObserver(private val fragment: ThemeIconFragment) {

    suspend operator fun invoke() {
        // Throws if adapter is null; suspends until collection ends.
        fragment.adapter!!.selectEvents.collect(ThemeIconCollector(fragment, 8))
    }
}
