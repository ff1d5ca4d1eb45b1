/*
 * Same bridge as the interstitial callback, for AdMob rewarded ads: a failure goes to
 * AdLoadController.handleLoadFailure with the owner, and a loaded RewardedAd to the owner's
 * onAdLoaded.
 */
package com.valvobex.ad.loader;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Hands the result of an AdMob rewarded request to its AdLoadController.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdLoadController owner;

    public RewardedLoadCallback(AdLoadController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadController.handleLoadFailure(owner, loadAdError);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        owner.onAdLoaded(ad);
    }
}
