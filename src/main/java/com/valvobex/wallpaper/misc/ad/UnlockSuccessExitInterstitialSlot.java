/*
 * Subscription-aware slot for unlock_success_exit_i that only supplies its id and inherits all
 * other behaviour.
 */
package com.valvobex.wallpaper.misc.ad;

public final class UnlockSuccessExitInterstitialSlot extends SubscriptionAwareAd {
    public static final UnlockSuccessExitInterstitialSlot INSTANCE = new UnlockSuccessExitInterstitialSlot();

    public UnlockSuccessExitInterstitialSlot() {
        super("unlock_success_exit_i");
    }
}
