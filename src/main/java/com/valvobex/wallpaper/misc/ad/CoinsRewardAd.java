package com.valvobex.wallpaper.misc.ad;

public final class CoinsRewardAd extends SubscriptionAwareAd {
    public static final CoinsRewardAd INSTANCE = new CoinsRewardAd();

    /** How many unlocks the screen showing this ad has counted so far (set before each show). */
    public int unlockCount;

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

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
