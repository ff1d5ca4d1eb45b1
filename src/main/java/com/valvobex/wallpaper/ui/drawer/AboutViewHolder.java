/*
 * Row holder for the about layout; it keeps the whole ShadowItemBinding so DrawerAdapter's
 * onBindViewHolder can set the row's text through badgeView.
 */
package com.valvobex.wallpaper.ui.drawer;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShadowItemBinding;

public final class AboutViewHolder extends RecyclerView.ViewHolder {

    public final ShadowItemBinding binding;

    public static final int viewType = 0;

    public AboutViewHolder(ShadowItemBinding shadowItemBinding) {
        super(shadowItemBinding.asRelativeLayout());
        this.binding = shadowItemBinding;
    }
}
