/*
 * AdHolder wrapping a Google Mobile Ads NativeAd, which destroyAd releases through the ad's own
 * destroy call.
 */
package app.ads.model;

import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHolder extends AdHolder {

    public final NativeAd nativeAd;

    public NativeAdHolder(NativeAd nativeAd, String oid, AdId adId) {
        super(oid, adId);
        y_2.r(nativeAd, "nativeAd");
        y_2.r(oid, "oid");
        y_2.r(adId, "adId");
        this.nativeAd = nativeAd;
    }

    @Override
    public final void destroyAd() {
        nativeAd.destroy();
    }
}
