/*
 * Single interstitial placement "puzzle_exit_i". SubscriptionAwareAd skips it for remove-ads
 * subscribers, because isEnabled stays true.
 */
package com.valvobex.wallpaper.misc.ad;

public final class PuzzleExitInterstitialAd extends SubscriptionAwareAd {
    public static final PuzzleExitInterstitialAd INSTANCE = new PuzzleExitInterstitialAd();

    public PuzzleExitInterstitialAd() {
        super("puzzle_exit_i");
    }
}
