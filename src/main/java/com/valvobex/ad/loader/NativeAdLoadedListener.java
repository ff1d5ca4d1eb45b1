package com.valvobex.ad.loader;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded AdMob native ad goes to its AdLoadController.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdLoadController owner;

    public NativeAdLoadedListener(AdLoadController owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        owner.onAdLoaded(nativeAd);
    }
}
