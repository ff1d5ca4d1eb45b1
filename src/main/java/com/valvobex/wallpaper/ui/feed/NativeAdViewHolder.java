/*
 * Feed row holder that shows a Google Mobile Ads NativeAd. The constructor registers the headline,
 * body, call-to-action and icon views with the NativeAdView once. bindNativeAd then fills them
 * from an ad and hides each optional asset the ad lacks. setNativeAd runs last, after every asset
 * view holds its content.
 */
package com.valvobex.wallpaper.ui.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NativeAdHomeFeedBinding;

import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public final NativeAdHomeFeedBinding binding;

    public static final int viewType = 0;

    public NativeAdViewHolder(NativeAdHomeFeedBinding nativeAdHomeFeedBinding) {
        super(nativeAdHomeFeedBinding.rootCard);
        this.binding = nativeAdHomeFeedBinding;
        // Registering the asset views lets the ads SDK track clicks on them; doing it in the
        // constructor means it happens once per holder, not once per bind.
        NativeAdView adView = nativeAdHomeFeedBinding.nativeAdView;
        y_2.q(adView, "adView");
        adView.setHeadlineView(nativeAdHomeFeedBinding.headlineText);
        adView.setBodyView(nativeAdHomeFeedBinding.bodyText);
        adView.setCallToActionView((Button) nativeAdHomeFeedBinding.ctaButton);
        adView.setIconView((ImageView) nativeAdHomeFeedBinding.iconImage);
    }

    public final void bindNativeAd(NativeAd nativeAd) {
        y_2.r(nativeAd, "nativeAd");
        NativeAdHomeFeedBinding binding = this.binding;
        binding.headlineText.setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            // A missing body takes up no space in the layout.
            binding.bodyText.setVisibility(View.GONE);
        } else {
            // Visibility is reset to VISIBLE because a recycled holder may have hidden the body
            // for an earlier ad that had none.
            binding.bodyText.setVisibility(View.VISIBLE);
            binding.bodyText.setText(nativeAd.getBody());
        }

        // The button follows the same rule as the body: hidden when the ad has no call-to-action
        // text, shown again otherwise.
        if (nativeAd.getCallToAction() == null) {
            ((Button)binding.ctaButton).setVisibility(View.GONE);
        } else {
            ((Button)binding.ctaButton).setVisibility(View.VISIBLE);
            ((Button)binding.ctaButton).setText(nativeAd.getCallToAction());
        }

        // A missing icon hides the image view; a present one sets the drawable and then shows the
        // view.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            ((ImageView)binding.iconImage).setVisibility(View.GONE);
        } else {
            ((ImageView)binding.iconImage).setImageDrawable(icon.getDrawable());
            ((ImageView)binding.iconImage).setVisibility(View.VISIBLE);
        }

        // Called after every asset is filled, so the ad is attached to views that already show its
        // content.
        binding.nativeAdView.setNativeAd(nativeAd);
    }
}
