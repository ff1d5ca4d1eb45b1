package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton placement keyed "puzzle_more_reward", whose isEnabled override always returns false.
 */
public final class PuzzleMoreRewardAdPlacement extends SubscriptionAwareAd {

    public static final PuzzleMoreRewardAdPlacement INSTANCE = new PuzzleMoreRewardAdPlacement();

    public PuzzleMoreRewardAdPlacement() {
        super("puzzle_more_reward");
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
