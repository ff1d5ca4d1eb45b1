package com.valvobex.wallpaper.ui.setas;

import app.ads.model.MaxNativeAdHolder;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.FeedItem;

/**
 * Feed item holding one MaxNativeAdHolder. Two items are equal when y_2.g accepts their holders,
 * and the hash comes from the holder's own hashCode.
 */
public final class MaxNativeAdItem implements FeedItem {
    /**
     * hashCode dereferences this field directly, so a null holder makes hashCode throw
     * NullPointerException.
     */
    public final MaxNativeAdHolder nativeAd;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaxNativeAdItem)) {
            return false;
        }
        return y_2.g(this.nativeAd, ((MaxNativeAdItem) obj).nativeAd);
    }

    @Override
    public final int hashCode() {
        return this.nativeAd.hashCode();
    }

    @Override
    public final String toString() {
        return "SetWpSuccessMaxNativeAdItem(nativeAd=" + this.nativeAd + ")";
    }

    public MaxNativeAdItem(MaxNativeAdHolder maxNativeAdHolder) {
        this.nativeAd = maxNativeAdHolder;
    }
}
