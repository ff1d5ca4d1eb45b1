package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "push_exit_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class PushExitInterstitial extends SubscriptionAwareAd {
    public static final PushExitInterstitial INSTANCE = new PushExitInterstitial();

    public PushExitInterstitial() {
        super("push_exit_i");
    }
}
