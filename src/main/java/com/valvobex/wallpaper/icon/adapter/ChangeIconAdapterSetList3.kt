/*
 * Republishes the current not-VIP selection on unlockEvents without changing it.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.setList3() {
    this.unlockEvents.emit(this.selectedNotVipIcons)
}
