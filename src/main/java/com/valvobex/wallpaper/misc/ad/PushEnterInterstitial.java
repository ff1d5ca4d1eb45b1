package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "push_enter_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class PushEnterInterstitial extends SubscriptionAwareAd {
    public static final PushEnterInterstitial INSTANCE = new PushEnterInterstitial();

    public PushEnterInterstitial() {
        super("push_enter_i");
    }
}
