package com.valvobex.wallpaper.ui.setas;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextPairBinding;

/**
 * Wraps the header row, using the binding's firstText as the item view; the adapter creates it for
 * view type 17.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public HeaderViewHolder(TextPairBinding textPairBinding) {
        super(textPairBinding.firstText);
    }
}
