/*
 * Emits the layout position of an AppIconViewHolder on selectAllEvents, as editClick1 does.
 */
package com.valvobex.wallpaper.icon.adapter

import viewholder.AppIconViewHolder

internal suspend fun ChangeIconAdapter.editNotVipClick1(holder: AppIconViewHolder) {
    this.selectAllEvents.emit(holder.layoutPosition)
}
