/*
 * Adds each unlocked icon that has app info and isn't installed to the not-VIP selection. It
 * publishes and rebinds whenever the selection is non-empty afterwards, counting entries from
 * before the call.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.selectNotVipIconList1() {
    for (icon in this.iconList) {
        if (icon.appInfo != null && icon.unlock && !this.installedIcons.contains(icon)) {
            this.selectedNotVipIcons.add(icon)
        }
    }
    if (this.selectedNotVipIcons.isNotEmpty()) {
        this.unlockEvents.emit(this.selectedNotVipIcons)
        this.notifyDataSetChanged()
    }
}
