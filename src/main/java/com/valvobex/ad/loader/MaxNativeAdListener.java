/*
 * Receives the outcome of one MAX native request made with nativeAdLoader and turns it into a call
 * on the owning AdLoadController. A success builds a holder that carries the view, the loader, the
 * MaxAd and the controller's placement and AdId; a failure is passed on as the error's text.
 */
package com.valvobex.ad.loader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ads.model.MaxNativeAdHolder;

/**
 * Result of a MAX native request: the loaded view is kept with its loader as a MaxNativeAdHolder
 * and handed to the AdLoadController.
 */
public final class MaxNativeAdListener extends com.applovin.mediation.nativeAds.MaxNativeAdListener {
    public final MaxNativeAdLoader nativeAdLoader;
    public final AdLoadController owner;

    public MaxNativeAdListener(MaxNativeAdLoader nativeAdLoader, AdLoadController owner) {
        this.nativeAdLoader = nativeAdLoader;
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        // Without a view there is nothing to render, so this counts as a failed load.
        if (nativeAdView == null) {
            owner.onLoadFailed("MAX native ad loaded without a view");
            return;
        }
        owner.onAdLoaded(new MaxNativeAdHolder(nativeAdView, nativeAdLoader, ad, owner.adUnitId, owner.networkInfo));
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        owner.onLoadFailed(String.valueOf(error));
    }
}
