/*
 * Single native banner placement; type 6 lies in 1..6, so prepareAd registers
 * NativeBottomBannerRenderer.
 */
package com.valvobex.wallpaper.misc.ad;

public final class PuzzleNativeBannerAd extends AdPlacement2 {
    public static final PuzzleNativeBannerAd INSTANCE = new PuzzleNativeBannerAd();

    public PuzzleNativeBannerAd() {
        super("puzzle_native_banner", 6, 0);
    }
}
