package com.valvobex.wallpaper.ui.base

import androidx.recyclerview.widget.RecyclerView

/** Receives row clicks of a list adapter. */
interface BaseViewAdapterListener {
    fun onItemClick(viewHolder: RecyclerView.ViewHolder, position: Int)
}
