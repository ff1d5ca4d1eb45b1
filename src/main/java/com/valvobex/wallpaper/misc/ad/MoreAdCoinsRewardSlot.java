/*
 * Subscription-aware slot for the more_ad_coins_reward placement whose isEnabled override returns
 * false on every call.
 */
package com.valvobex.wallpaper.misc.ad;

public final class MoreAdCoinsRewardSlot extends SubscriptionAwareAd {
    public static final MoreAdCoinsRewardSlot INSTANCE = new MoreAdCoinsRewardSlot();
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public MoreAdCoinsRewardSlot() {
        super("more_ad_coins_reward");
    }
}
