package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "set_success_exit_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class SetSuccessExitInterstitial extends SubscriptionAwareAd {
    public static final SetSuccessExitInterstitial INSTANCE = new SetSuccessExitInterstitial();

    public SetSuccessExitInterstitial() {
        super("set_success_exit_i");
    }
}
