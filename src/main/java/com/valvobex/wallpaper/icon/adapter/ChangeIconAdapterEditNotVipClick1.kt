package com.valvobex.wallpaper.icon.adapter

import viewholder.NotVipViewHolder

/**
 * Shares selectAllEvents with the VIP click; collectors receive only the position.
 */
internal suspend fun ChangeIconAdapter.editNotVipClick1(holder: NotVipViewHolder) {
    this.selectAllEvents.emit(holder.layoutPosition)
}
