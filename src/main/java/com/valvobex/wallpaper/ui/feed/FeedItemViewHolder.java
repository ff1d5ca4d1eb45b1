/*
 * Feed row holder using the two-frame binding, with the first frame as the row's root and the
 * binding kept for later binding.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FramePairBinding;

public final class FeedItemViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_ITEM = 0;

    public final FramePairBinding binding;

    public FeedItemViewHolder(FramePairBinding binding) {
        super(binding.firstFrame);
        this.binding = binding;
    }
}
