/*
 * Subscription-aware slot for unlock_success_apply_i that adds only its placement id and inherits
 * showAd and isEnabled.
 */
package com.valvobex.wallpaper.misc.ad;

public final class UnlockSuccessApplyInterstitialSlot extends SubscriptionAwareAd {
    public static final UnlockSuccessApplyInterstitialSlot INSTANCE = new UnlockSuccessApplyInterstitialSlot();

    public UnlockSuccessApplyInterstitialSlot (){
        super ("unlock_success_apply_i");
    }
}
