package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton "unlock_coin_not_enough_native" placement, passing 3 and 0 to its base constructor.
 */
public final class UnlockCoinNotEnoughNativeAdOp extends AdPlacement2 {

    public static final UnlockCoinNotEnoughNativeAdOp INSTANCE = new UnlockCoinNotEnoughNativeAdOp();

    public UnlockCoinNotEnoughNativeAdOp() {
        super("unlock_coin_not_enough_native", 3, 0);
    }
}
