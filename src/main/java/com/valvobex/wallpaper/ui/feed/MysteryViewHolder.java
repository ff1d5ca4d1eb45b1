/*
 * Holder for a mystery feed card, rooted at the binding's root view and keeping the binding; its
 * type constant is set in a static block.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeItemBaseBinding;

public final class MysteryViewHolder extends RecyclerView.ViewHolder {
    public final ThemeItemBaseBinding binding;
    public static final int TYPE_MYSTERY;

    public MysteryViewHolder(ThemeItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    static {
        TYPE_MYSTERY = 0;
    }
}
