package com.valvobex.wallpaper.ui.setas;

import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.valvobex.wallpaper.data.model.FeedItem;

/**
 * Feed item holding one NativeAd. Equality goes through y_2.g on the two ads, and the hash is the
 * ad's hashCode.
 */
public final class NativeAdItem implements FeedItem {
    /**
     * hashCode reads this without a null check, so a null ad makes it throw NullPointerException.
     */
    public final NativeAd nativeAd;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeAdItem)) {
            return false;
        }
        return y_2.g(this.nativeAd, ((NativeAdItem) obj).nativeAd);
    }

    @Override
    public final int hashCode() {
        return this.nativeAd.hashCode();
    }

    @Override
    public final String toString() {
        return "SetWpSuccessNativeAdItem(nativeAd=" + this.nativeAd + ")";
    }

    public NativeAdItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
