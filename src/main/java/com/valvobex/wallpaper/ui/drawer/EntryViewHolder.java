/*
 * Row holder for entry rows; it keeps the ShadowItemBinding so onBindViewHolder can reach the icon
 * and text views and the clickable root layout.
 */
package com.valvobex.wallpaper.ui.drawer;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShadowItemBinding;

public final class EntryViewHolder extends RecyclerView.ViewHolder {

    public final ShadowItemBinding binding;

    public static final int viewType = 0;

    public EntryViewHolder(ShadowItemBinding shadowItemBinding) {
        super(shadowItemBinding.asRelativeLayout());
        this.binding = shadowItemBinding;
    }
}
