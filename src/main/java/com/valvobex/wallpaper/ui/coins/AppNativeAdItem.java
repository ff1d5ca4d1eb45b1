/*
 * Wraps a MaxNativeAdHolder as one entry in the coins list, holding the given holder as is.
 */
package com.valvobex.wallpaper.ui.coins;

import app.ads.model.MaxNativeAdHolder;

import com.android.billingclient.api.y_2;

public final class AppNativeAdItem implements CoinsItem {
    public final MaxNativeAdHolder nativeAd;

    public AppNativeAdItem(MaxNativeAdHolder nativeAd) {
        y_2.r(nativeAd, "nativeAd");
        this.nativeAd = nativeAd;
    }
}
