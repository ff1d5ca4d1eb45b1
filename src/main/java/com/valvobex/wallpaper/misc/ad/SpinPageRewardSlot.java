/*
 * Subscription-aware slot for the spin_page_reward placement; its isEnabled override returns false
 * on every call.
 */
package com.valvobex.wallpaper.misc.ad;

public final class SpinPageRewardSlot extends SubscriptionAwareAd {
    public static final SpinPageRewardSlot INSTANCE = new SpinPageRewardSlot();
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public SpinPageRewardSlot() {
        super("spin_page_reward");
    }
}
