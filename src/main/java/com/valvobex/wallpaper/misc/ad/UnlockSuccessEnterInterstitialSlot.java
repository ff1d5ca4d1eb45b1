/*
 * Subscription-aware slot for unlock_success_enter_i; showAd and isEnabled come from
 * SubscriptionAwareAd unchanged.
 */
package com.valvobex.wallpaper.misc.ad;

public final class UnlockSuccessEnterInterstitialSlot extends SubscriptionAwareAd {
    public static final UnlockSuccessEnterInterstitialSlot INSTANCE = new UnlockSuccessEnterInterstitialSlot();

    public UnlockSuccessEnterInterstitialSlot() {
        super("unlock_success_enter_i");
    }
}
