/*
 * Holds a TextPairBinding for a list row and uses its firstText view as the holder's item view.
 */
package com.valvobex.wallpaper.ui.diy.photo;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextPairBinding;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final TextPairBinding binding;

    public PhotoViewHolder(TextPairBinding binding) {
        super(binding.firstText);
        this.binding = binding;
    }
}
