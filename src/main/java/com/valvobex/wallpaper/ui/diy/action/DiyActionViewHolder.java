/*
 * Holds an action card: the binding's CardView root becomes the item view, and the binding is kept
 * for the adapter to fill.
 */
package com.valvobex.wallpaper.ui.diy.action;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShadowItemBinding;

public final class DiyActionViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_ACTION = 0;
    public final ShadowItemBinding binding;

    public DiyActionViewHolder(ShadowItemBinding binding) {
        super((CardView) binding.rootView);
        this.binding = binding;
    }
}
