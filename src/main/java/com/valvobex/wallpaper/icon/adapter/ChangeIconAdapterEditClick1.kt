/*
 * Emits the clicked holder's current layout position on selectAllEvents for collectors to act on.
 */
package com.valvobex.wallpaper.icon.adapter

import androidx.recyclerview.widget.RecyclerView

internal suspend fun ChangeIconAdapter.editClick1(holder: RecyclerView.ViewHolder) {
    this.selectAllEvents.emit(holder.layoutPosition)
}
