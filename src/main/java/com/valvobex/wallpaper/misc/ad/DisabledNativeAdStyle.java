/*
 * Renderer whose bindNativeAd binds nothing and returns false, leaving the container untouched;
 * its layout config is MaxSetupViewProvider and its hooks are empty.
 */
package com.valvobex.wallpaper.misc.ad;

import android.view.ViewGroup;

import adlayout.AdLayoutConfig;
import adrender.AdRenderer;
import com.google.android.gms.ads.nativead.NativeAd;

public final class DisabledNativeAdStyle implements AdRenderer {

    public static final DisabledNativeAdStyle INSTANCE = new DisabledNativeAdStyle();

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onLoad() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final AdLayoutConfig getNativeAdStyle() {
        return MaxSetupViewProvider.INSTANCE;
    }

    /**
     * Returns false without touching viewGroup or reading nativeAd.
     */
    @Override
    public final boolean bindNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        return false;
    }
}
