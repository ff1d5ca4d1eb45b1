/*
 * Publishes the adapter's current install selection on installEvents, leaving it unchanged.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.cbClick2() {
    this.installEvents.emit(this.selectedIcons)
}
