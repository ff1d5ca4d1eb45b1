package com.valvobex.wallpaper.ui.feed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.f2_2;

import app.binding.TypedRootBinding;

/**
 * Uses the binding root as item view; it must be a FrameLayout or the cast fails.
 */
public final class PlaceholderViewHolder extends f2_2 {
    public static final int VIEW_TYPE = 0;

    public PlaceholderViewHolder(TypedRootBinding binding) {
        super((FrameLayout) binding.rootView);
    }
}
