package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "diy_save_enter_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class DiySaveEnterInterstitial extends SubscriptionAwareAd {
    public static final DiySaveEnterInterstitial INSTANCE = new DiySaveEnterInterstitial();

    public DiySaveEnterInterstitial() {
        super("diy_save_enter_i");
    }
}
