/*
 * Empties the not-VIP selection, publishes the empty list on unlockEvents, then rebinds every row.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.clearSelectNotVipList1() {
    this.selectedNotVipIcons.clear()
    this.unlockEvents.emit(this.selectedNotVipIcons)
    this.notifyDataSetChanged()
}
