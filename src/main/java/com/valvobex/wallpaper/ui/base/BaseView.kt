package com.valvobex.wallpaper.ui.base

import androidx.recyclerview.widget.RecyclerView

/** Screen that hosts a BaseMultipleAdapter and receives its row clicks. */
interface BaseView {
    fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)
}
