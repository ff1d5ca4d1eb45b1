package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.f2_2;

import app.binding.TypedRootBinding;

/**
 * Item view is the binding root; no per-item data is bound here.
 */
public final class RootViewHolder extends f2_2 {
    public static final int VIEW_TYPE = 0;

    public RootViewHolder(TypedRootBinding binding) {
        super(binding.getRoot());
    }
}
