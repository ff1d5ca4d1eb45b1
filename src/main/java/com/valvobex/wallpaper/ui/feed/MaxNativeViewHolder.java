/*
 * Feed row holder whose item view is the binding's firstFrame; the full FramePairBinding is kept
 * so callers can reach its other views.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FramePairBinding;

public final class MaxNativeViewHolder extends RecyclerView.ViewHolder {

    public final FramePairBinding binding;

    public static final int viewType = 0;

    public MaxNativeViewHolder(FramePairBinding framePairBinding) {
        super(framePairBinding.firstFrame);
        this.binding = framePairBinding;
    }
}
