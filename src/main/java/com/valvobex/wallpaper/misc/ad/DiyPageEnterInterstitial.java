package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton interstitial for "diy_page_enter_i"; it adds nothing beyond SubscriptionAwareAd.
 */
public final class DiyPageEnterInterstitial extends SubscriptionAwareAd {
    public static final DiyPageEnterInterstitial INSTANCE = new DiyPageEnterInterstitial();

    public DiyPageEnterInterstitial() {
        super("diy_page_enter_i");
    }
}
