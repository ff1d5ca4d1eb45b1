/*
 * Row holder for the avatar header; it keeps no binding, because DrawerAdapter binds nothing into
 * avatar rows and only inflates them.
 */
package com.valvobex.wallpaper.ui.drawer;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RatioItemBinding;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;

    public AvatarViewHolder(RatioItemBinding ratioItemBinding) {
        super(ratioItemBinding.asLinearLayout());
    }
}
