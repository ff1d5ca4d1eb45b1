/*
 * Subscription-aware slot for the splash placement, with all behaviour inherited.
 */
package com.valvobex.wallpaper.misc.ad;

public final class SplashSlot extends SubscriptionAwareAd {
    public static final SplashSlot INSTANCE = new SplashSlot();

    public SplashSlot() {
        super("splash");
    }
}
