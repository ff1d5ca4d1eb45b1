package com.valvobex.wallpaper.icon.fragment

/**
 * Collects the adapter's non-VIP icon selection events.
 */
internal suspend fun ThemeIconFragment.collectSelectNotVip() {
    // Tag 1; collection suspends until the flow ends or is cancelled.
    adapter!!.selectNotVipEvents.collect(ThemeIconCollector(this, 1))
}
