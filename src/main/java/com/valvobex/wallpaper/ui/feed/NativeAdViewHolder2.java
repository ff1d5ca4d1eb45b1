/*
 * Native ad row holder rooted at rootCard. The constructor registers the binding's views with the
 * NativeAdView as its media, headline, body, call-to-action and icon views. This works only if
 * ctaButton is a MediaView and iconImage is a TextView.
 */
package com.valvobex.wallpaper.ui.feed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NativeAdHomeFeedBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewHolder2 extends RecyclerView.ViewHolder {

    public final NativeAdHomeFeedBinding binding;

    public static final int TYPE_NATIVE_AD = 0;

    public NativeAdViewHolder2(NativeAdHomeFeedBinding binding) {
        super(binding.rootCard);
        this.binding = binding;
        NativeAdView adView = binding.nativeAdView;
        adView.setMediaView((MediaView) binding.ctaButton);
        adView.setHeadlineView((TextView) binding.iconImage);
        adView.setBodyView(binding.bodyText);
        adView.setCallToActionView(binding.headlineText);
        adView.setIconView(binding.adChoiceIcon);
    }


}
