/*
 * Native slot for the coins_center_native placement that links that id to
 * CoinsCenterNativeBannerStyle when prepared.
 */
package com.valvobex.wallpaper.misc.ad;

import ads.AdRegistry;

public final class CoinsCenterNativeSlot extends NativeAdSlot {

    public static final CoinsCenterNativeSlot INSTANCE = new CoinsCenterNativeSlot();

    public CoinsCenterNativeSlot() {
        super("coins_center_native");
    }

    @Override
    public final void prepareAd() {
        // Repeated prepareAd calls register once, and a renderer already registered under this id
        // stays in place.
        if (!AdRegistry.isRegistered(this.placementId)) {
            AdRegistry.register(this.placementId, CoinsCenterNativeBannerStyle.INSTANCE);
        }
    }
}
