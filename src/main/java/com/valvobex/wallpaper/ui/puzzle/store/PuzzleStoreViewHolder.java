package com.valvobex.wallpaper.ui.puzzle.store;

import androidx.recyclerview.widget.f2_2;

import app.binding.WallpaperPreviewBinding2;

public final class PuzzleStoreViewHolder extends f2_2 {
   public final WallpaperPreviewBinding2 binding;

    /**
     * The binding's root must be a StoreListView, or this cast throws.
     */
    public PuzzleStoreViewHolder(WallpaperPreviewBinding2 binding) {
        super((StoreListView) binding.rootView);
        this.binding = binding;
    }
}
