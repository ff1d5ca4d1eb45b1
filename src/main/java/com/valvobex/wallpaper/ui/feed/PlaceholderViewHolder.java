/*
 * Holder that only supplies the binding's root, cast to FrameLayout, as its view; the binding
 * itself is not kept.
 */
package com.valvobex.wallpaper.ui.feed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TypedRootBinding;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public PlaceholderViewHolder(TypedRootBinding binding) {
        super((FrameLayout) binding.rootView);
    }
}
