/*
 * Holds the row binding for SubscribeAdapter and uses the binding's root TextView as the item
 * view.
 */
package com.valvobex.wallpaper.ui.subscribe;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WallpaperPreviewBinding2;

public final class SubscribeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Always 0, assigned in the static block and read by the adapter when it creates holders.
     */
    public static final int VIEW_TYPE_ITEM;
    public final WallpaperPreviewBinding2 binding;

    static {
        int i;
        i = 0;
        VIEW_TYPE_ITEM = i;
    }

    public SubscribeViewHolder(WallpaperPreviewBinding2 wallpaperPreviewBinding2) {
        super((TextView) wallpaperPreviewBinding2.rootView);
        this.binding = wallpaperPreviewBinding2;
    }
}
