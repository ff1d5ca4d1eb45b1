package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton placement keyed "puzzle_hint", whose isEnabled always returns false.
 */
public final class PuzzleHintAdPlacement extends SubscriptionAwareAd {

    public static final PuzzleHintAdPlacement INSTANCE = new PuzzleHintAdPlacement();

    public PuzzleHintAdPlacement() {
        super("puzzle_hint");
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
