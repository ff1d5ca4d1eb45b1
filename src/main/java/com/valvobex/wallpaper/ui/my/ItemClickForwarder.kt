/*
 * Forwards each clicked wallpaper to the adapter's current itemClickListener, read at call time;
 * nothing happens while it is null.
 */
package com.valvobex.wallpaper.ui.my

import com.valvobex.wallpaper.data.model.Wallpaper

class ItemClickForwarder(
    private val adapter: MyWallpaperListAdapter
) : (Wallpaper) -> Unit {

    override fun invoke(wallpaper: Wallpaper) {
        adapter.itemClickListener?.invoke(wallpaper)
    }
}
