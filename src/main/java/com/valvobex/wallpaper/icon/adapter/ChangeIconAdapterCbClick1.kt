/*
 * Publishes the adapter's current not-VIP icon selection on unlockEvents, leaving it unchanged.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.cbClick1() {
    this.unlockEvents.emit(this.selectedNotVipIcons)
}
