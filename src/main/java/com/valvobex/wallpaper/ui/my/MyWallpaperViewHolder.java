/*
 * RecyclerView holder that keeps the TagValueBindingBase it was built from, so adapters can reach
 * its views when binding an item.
 */
package com.valvobex.wallpaper.ui.my;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TagValueBindingBase;

public final class MyWallpaperViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final TagValueBindingBase binding;

    public MyWallpaperViewHolder(TagValueBindingBase tagValueBindingBase) {
        super(tagValueBindingBase.d);
        this.binding = tagValueBindingBase;
    }
}
