/*
 * Holder whose view is the binding's root; it keeps no reference to the binding.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TypedRootBinding;

public final class RootViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public RootViewHolder(TypedRootBinding binding) {
        super(binding.getRoot());
    }
}
