/*
 * Wraps a title row: the binding's first text view becomes the item view, and no other reference
 * is kept.
 */
package com.valvobex.wallpaper.ui.diy.action;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextPairBinding;

public final class DiyActionTitleViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_TITLE = 0;

    public DiyActionTitleViewHolder(TextPairBinding binding) {
        super(binding.firstText);
    }
}
