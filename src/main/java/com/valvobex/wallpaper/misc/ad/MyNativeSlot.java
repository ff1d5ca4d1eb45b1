/*
 * Native slot for my_native that, when prepared, registers GenericNativeAdStyle under that id
 * unless a renderer is already registered for it.
 */
package com.valvobex.wallpaper.misc.ad;

import ads.AdRegistry;

public final class MyNativeSlot extends NativeAdSlot {

    public MyNativeSlot() {
        super("my_native");
    }

    @Override
    public final void prepareAd() {
        if (!AdRegistry.isRegistered(this.placementId)) {
            AdRegistry.register(this.placementId, GenericNativeAdStyle.INSTANCE);
        }
    }

    public static final MyNativeSlot INSTANCE = new MyNativeSlot();
}
