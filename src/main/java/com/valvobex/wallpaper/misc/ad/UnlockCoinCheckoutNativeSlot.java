/*
 * Declares unlock_coin_checkout_native through AdPlacement2, passing 5 where the bottom banner
 * slots pass 6.
 */
package com.valvobex.wallpaper.misc.ad;

public final class UnlockCoinCheckoutNativeSlot extends AdPlacement2 {
    public static final UnlockCoinCheckoutNativeSlot INSTANCE = new UnlockCoinCheckoutNativeSlot();

    public UnlockCoinCheckoutNativeSlot() {
        super("unlock_coin_checkout_native", 5, 0);
    }
}
