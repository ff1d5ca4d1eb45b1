/*
 * Feeds the adapter's selectAllEvents into a ThemeIconCollector bound to the fragment.
 */
package com.valvobex.wallpaper.icon.fragment

internal class SelectAllEventsObserver(private val fragment: ThemeIconFragment) {

    suspend operator fun invoke() {
        // Throws if adapter is null; suspends until the flow completes or is cancelled.
        fragment.adapter!!.selectAllEvents.collect(ThemeIconCollector(fragment, 7))
    }
}
