/*
 * Passes load failures of an AdMob native request to the owning AdLoadController's shared failure
 * handler, the same one the interstitial and rewarded callbacks use; the loaded ad itself is not
 * handled here.
 */
package com.valvobex.ad.loader;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load failures of an AdMob native request go to its AdLoadController.
 */
public final class NativeAdListener extends AdListener {
    public final Activity activity;
    public final AdLoadController owner;

    public NativeAdListener(Activity activity, AdLoadController owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadController.handleLoadFailure(owner, loadAdError);
    }
}
