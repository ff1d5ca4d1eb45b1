/*
 * Bridges an AdMob interstitial load to the owning AdLoadController: a failure goes to the shared
 * static handleLoadFailure together with the owner, and a loaded InterstitialAd goes to the
 * owner's onAdLoaded.
 */
package com.valvobex.ad.loader;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Hands the result of an AdMob interstitial request to its AdLoadController.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdLoadController owner;

    public InterstitialLoadCallback(AdLoadController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadController.handleLoadFailure(owner, loadAdError);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        owner.onAdLoaded(ad);
    }
}
