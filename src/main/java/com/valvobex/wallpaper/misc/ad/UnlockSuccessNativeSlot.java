package com.valvobex.wallpaper.misc.ad;

import ads.AdRegistry;

public final class UnlockSuccessNativeSlot extends NativeAdSlot {

    public static final UnlockSuccessNativeSlot INSTANCE = new UnlockSuccessNativeSlot();

    public UnlockSuccessNativeSlot() {
        super("unlock_success_page_native");
    }

    @Override
    public final void prepareAd() {
        AdRegistry adRegistry = AdRegistry.INSTANCE;
        if (adRegistry.isRegistered(this.placementId)) {
            return;
        }
        adRegistry.register(this.placementId, UnlockedNativeAdRenderer.INSTANCE);
    }
}
