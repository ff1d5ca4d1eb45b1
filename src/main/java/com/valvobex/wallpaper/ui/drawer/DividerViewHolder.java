/*
 * Row holder for divider rows, wrapping the inflated root view; DrawerAdapter never binds data
 * into it.
 */
package com.valvobex.wallpaper.ui.drawer;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TypedRootBinding;

public final class DividerViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;

    public DividerViewHolder(TypedRootBinding typedRootBinding) {
        super(typedRootBinding.getRoot());
    }
}
