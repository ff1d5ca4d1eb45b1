/*
 * Wraps an image tile: the CardView root is the item view, and the adapter uses the kept binding
 * to size the tile and load its image.
 */
package com.valvobex.wallpaper.ui.diy.bg;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RatioItemBinding;

public final class DiyBgItemViewHolder extends RecyclerView.ViewHolder {
    public final RatioItemBinding binding;

    public DiyBgItemViewHolder(RatioItemBinding binding) {
        super((CardView) binding.rootView);
        this.binding = binding;
    }
}
