/*
 * Holds a WallpaperPreviewBinding2 for a puzzle list row; the binding's root must be a
 * FrameLayout, or the constructor's cast throws ClassCastException.
 */
package com.valvobex.wallpaper.ui.puzzle;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WallpaperPreviewBinding2;

public final class PuzzleItemViewHolder extends RecyclerView.ViewHolder {

    public final WallpaperPreviewBinding2 binding;

    public PuzzleItemViewHolder(WallpaperPreviewBinding2 binding) {
        super((FrameLayout) binding.rootView);
        this.binding = binding;
    }
}
