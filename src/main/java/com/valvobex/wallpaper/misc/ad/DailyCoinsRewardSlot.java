/*
 * Subscription-aware slot for the daily_coins_reward placement whose isEnabled override returns
 * false on every call.
 */
package com.valvobex.wallpaper.misc.ad;

public final class DailyCoinsRewardSlot extends SubscriptionAwareAd {
    public static final DailyCoinsRewardSlot INSTANCE = new DailyCoinsRewardSlot();
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public DailyCoinsRewardSlot() {
        super("daily_coins_reward");
    }
}
