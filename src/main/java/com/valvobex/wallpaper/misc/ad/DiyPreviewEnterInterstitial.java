package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "diy_preview_enter_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class DiyPreviewEnterInterstitial extends SubscriptionAwareAd {
    public static final DiyPreviewEnterInterstitial INSTANCE = new DiyPreviewEnterInterstitial();

    public DiyPreviewEnterInterstitial() {
        super("diy_preview_enter_i");
    }
}
