/*
 * Routes the adapter's install events to a ThemeIconCollector for the fragment.
 */
package com.valvobex.wallpaper.icon.fragment

internal class InstallEventsObserver(private val fragment: ThemeIconFragment) {

    suspend operator fun invoke() {
        // Throws if adapter is null; suspends until the flow ends or the coroutine is cancelled.
        fragment.adapter!!.installEvents.collect(ThemeIconCollector(fragment, 9))
    }
}
