/*
 * Load callback for a Google rewarded interstitial tied to one AdLoadController. A failure goes to
 * the controller's static handleLoadFailure, and a loaded ad goes to its onAdLoaded.
 */
package com.valvobex.ad.loader;

import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final AdLoadController owner;

    public RewardedInterstitialLoadCallback(AdLoadController owner) {
        this.owner = owner;
    }

    /**
     * Delegates to the static helper, which turns the LoadAdError into text before reporting it
     * through the controller's listener.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        y_2.r(loadAdError, "loadAdError");
        AdLoadController.handleLoadFailure(this.owner, loadAdError);
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        y_2.r(ad, "ad");
        this.owner.onAdLoaded(ad);
    }
}
