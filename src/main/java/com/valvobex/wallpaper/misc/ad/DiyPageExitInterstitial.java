package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "diy_page_exit_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class DiyPageExitInterstitial extends SubscriptionAwareAd {
    public static final DiyPageExitInterstitial INSTANCE = new DiyPageExitInterstitial();

    public DiyPageExitInterstitial() {
        super("diy_page_exit_i");
    }
}
