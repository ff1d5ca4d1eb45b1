package com.valvobex.wallpaper.misc.ad;

public final class CoinsRewardAd extends SubscriptionAwareAd {
    public static final CoinsRewardAd INSTANCE = new CoinsRewardAd();

    public CoinsRewardAd() {
        super("ad_coins_reward");
    }

    /**
     * Returning false lets this ad show even to remove-ads subscribers.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
