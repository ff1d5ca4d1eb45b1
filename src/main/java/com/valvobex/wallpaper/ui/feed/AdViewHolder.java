/*
 * Feed row holder for a native ad: the row's root is the binding's first frame, and bindAd passes
 * the ad holder together with the second frame to b0_2.p.
 */
package com.valvobex.wallpaper.ui.feed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.model.MaxNativeAdHolder;
import app.binding.FramePairBinding;

public final class AdViewHolder extends RecyclerView.ViewHolder {

    public final FramePairBinding binding;
    public static final int TYPE_AD = 0;

    public AdViewHolder(FramePairBinding binding) {
        super(binding.firstFrame);
        this.binding = binding;
    }

    public final void bindAd(MaxNativeAdHolder ad) {
        FrameLayout adLayout = binding.secondFrame;
        com.bumptech.glide.load.resource.bitmap.b0_2.p(ad, adLayout);
    }
}
