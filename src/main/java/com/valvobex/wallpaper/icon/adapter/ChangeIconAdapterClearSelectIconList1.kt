/*
 * Empties the install selection, publishes the now-empty list, then rebinds all rows.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.clearSelectIconList1() {
    this.selectedIcons.clear()
    this.installEvents.emit(this.selectedIcons)
    this.notifyDataSetChanged()
}
