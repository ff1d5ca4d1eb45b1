/*
 * Holder for a pager row, rooted at the layout from asConstraintLayout and keeping the binding for
 * callers.
 */
package com.valvobex.wallpaper.ui.feed;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RatioItemBinding;

public final class ViewPagerViewHolder extends RecyclerView.ViewHolder {

    public final RatioItemBinding binding;

    public ViewPagerViewHolder(RatioItemBinding binding) {
        super(binding.asConstraintLayout());
        new SparseArray<>();
        this.binding = binding;
    }
}
