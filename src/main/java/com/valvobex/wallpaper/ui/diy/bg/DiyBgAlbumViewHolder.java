/*
 * Wraps the album tile of the background picker: its RatioLinearLayout root is the item view, and
 * the binding is kept for the adapter.
 */
package com.valvobex.wallpaper.ui.diy.bg;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RatioItemBinding;

import com.valvobex.view.RatioLinearLayout;

public final class DiyBgAlbumViewHolder extends RecyclerView.ViewHolder {
    public final RatioItemBinding binding;

    public DiyBgAlbumViewHolder(RatioItemBinding binding) {
        super((RatioLinearLayout) binding.rootView);
        this.binding = binding;
    }
}
