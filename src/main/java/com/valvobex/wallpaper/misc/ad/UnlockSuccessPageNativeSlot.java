/*
 * Native slot for unlock_success_page_native. prepareAd registers UnlockedNativeAdRenderer under
 * that id only when nothing is registered for it yet, so repeated calls register it once.
 */
package com.valvobex.wallpaper.misc.ad;

import ads.AdRegistry;

public final class UnlockSuccessPageNativeSlot extends NativeAdSlot {
    public static final UnlockSuccessPageNativeSlot INSTANCE = new UnlockSuccessPageNativeSlot();

    public UnlockSuccessPageNativeSlot() {
        super("unlock_success_page_native");
    }

    @Override
    public final void prepareAd() {
        if (!AdRegistry.isRegistered(this.placementId)) {
            AdRegistry.register(this.placementId, UnlockedNativeAdRenderer.INSTANCE);
        }
    }
}
