package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton placement keyed "puzzle_live", whose isEnabled always returns false.
 */
public final class PuzzleLiveAdPlacement extends SubscriptionAwareAd {

    public static final PuzzleLiveAdPlacement INSTANCE = new PuzzleLiveAdPlacement();

    public PuzzleLiveAdPlacement() {
        super("puzzle_live");
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
