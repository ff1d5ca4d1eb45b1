/*
 * Wraps a native ad as one coins-list entry, holding the given ad object directly.
 */
package com.valvobex.wallpaper.ui.coins;

import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.nativead.NativeAd;

public final class GmsNativeAdItem implements CoinsItem {
    public final NativeAd nativeAd;

    public GmsNativeAdItem(NativeAd nativeAd) {
        y_2.r(nativeAd, "nativeAd");
        this.nativeAd = nativeAd;
    }
}
