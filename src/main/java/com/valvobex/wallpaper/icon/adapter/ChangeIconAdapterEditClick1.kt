package com.valvobex.wallpaper.icon.adapter

import viewholder.VipViewHolder

/**
 * Position is read at click time, so it reflects the current layout.
 */
internal suspend fun ChangeIconAdapter.editClick1(holder: VipViewHolder) {
    this.selectAllEvents.emit(holder.layoutPosition)
}
