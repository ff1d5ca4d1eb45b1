package com.valvobex.wallpaper.misc.ad;

/**
 * Rewarded placement continuous_coins_reward, watched to claim the continuous check-in coins.
 * Like the other coins rewards, isEnabled is false, so subscribers may still watch it.
 */
public final class ContinuousCoinsRewardAd extends SubscriptionAwareAd {
    public static final ContinuousCoinsRewardAd INSTANCE = new ContinuousCoinsRewardAd();

    public ContinuousCoinsRewardAd() {
        super("continuous_coins_reward");
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
