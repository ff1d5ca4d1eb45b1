package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "diy_edit_enter_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class DiyEditEnterInterstitial extends SubscriptionAwareAd {
    public static final DiyEditEnterInterstitial INSTANCE = new DiyEditEnterInterstitial();

    public DiyEditEnterInterstitial() {
        super("diy_edit_enter_i");
    }
}
