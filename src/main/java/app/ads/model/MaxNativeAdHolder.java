/*
 * AdHolder for an AppLovin MAX native ad that keeps the rendered view, the loader that produced
 * the ad, and the ad itself. The ad is released through its loader, not through the ad.
 */
package app.ads.model;

import com.android.billingclient.api.y_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class MaxNativeAdHolder extends AdHolder {

    public final MaxAd ad;
    public final MaxNativeAdView nativeAdView;
    public final MaxNativeAdLoader nativeAdLoader;

    public MaxNativeAdHolder(MaxNativeAdView nativeAdView, MaxNativeAdLoader nativeAdLoader, MaxAd ad, String oid, AdId adId) {
        super(oid, adId);
        y_2.r(nativeAdView, "nativeAdView");
        y_2.r(nativeAdLoader, "nativeAdLoader");
        y_2.r(ad, "ad");
        y_2.r(oid, "oid");
        y_2.r(adId, "adId");
        this.nativeAdView = nativeAdView;
        this.nativeAdLoader = nativeAdLoader;
        this.ad = ad;
    }

    @Override
    public final void destroyAd() {
        // The view is not touched here; only the loader is asked to destroy this ad.
        nativeAdLoader.destroy(ad);
    }
}
