/*
 * Holds the binding for one store pager page; its root must be a StoreListView, the same view the
 * pager adapter reads as content.
 */
package com.valvobex.wallpaper.ui.puzzle.store;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WallpaperPreviewBinding2;

public final class PuzzleStoreViewHolder extends RecyclerView.ViewHolder {
   public final WallpaperPreviewBinding2 binding;

    public PuzzleStoreViewHolder(WallpaperPreviewBinding2 binding) {
        super((StoreListView) binding.rootView);
        this.binding = binding;
    }
}
