/*
 * AppLovin MAX interstitial listener with two modes, set by the constructor used. Variant 0 pairs
 * a MaxInterstitialAd with an AdLoadController and handles both loading and showing. Variant 1
 * pairs an AdModel with a LoadListenerAdapter and reacts only to show events, so its load
 * callbacks do nothing. The target and listener fields are typed Object so that one class can hold
 * either pair, and each method switches on variant and casts them to match. Opening ends in the
 * adapter's onAdShown, while hiding and failure to show end in its onAdLoaded.
 */
package com.valvobex.ad.loader;

import adlistener.AdEventListener;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.load.resource.bitmap.b0_2;

public final class InterstitialAdListener implements MaxAdListener {
    /**
     * The constructors set this only to 0 or 1, so each default branch is the variant 1 path.
     */
    public final int variant;
    public final Object target;
    public final Object listener;

    public InterstitialAdListener(MaxInterstitialAd maxInterstitialAd, AdLoadController adLoadController) {
        this.variant = 0;
        this.target = maxInterstitialAd;
        this.listener = adLoadController;
    }

    /**
     * Clicks are not forwarded to anything in either variant.
     */
    @Override
    public final void onAdClicked(MaxAd ad) {
        int i = this.variant;
        switch (i) {
            case 0:
                y_2.r(ad, "ad");
                return;
            default:
                y_2.r(ad, "ad");
                return;
        }
    }

    /**
     * In variant 0 the adapter is reached through the controller's listener field and its adUnitId
     * is reported; variant 1 reports the model's oid instead.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        int i = this.variant;
        Object obj = this.listener;
        switch (i) {
            case 0:
                y_2.r(ad, "ad");
                y_2.r(error, "error");
                if (kotlin.reflect.y_2.j) {
                    b0_2.f(((AdLoadController) obj).adUnitId + ' ' + w_2.K(((AdLoadController) obj).networkInfo.value) + " priority " + ((AdLoadController) obj).networkInfo.priority + " onAdFailedToShowFullScreenContent " + error);
                }
                ((LoadListenerAdapter) ((AdLoadController) obj).listener).onAdLoaded(((AdLoadController) obj).adUnitId);
                return;
            default:
                y_2.r(ad, "ad");
                y_2.r(error, "error");
                if (kotlin.reflect.y_2.j) {
                    b0_2.f(((AdModel) this.target).oid + "  " + w_2.K(((AdModel) this.target).adId.value) + " priority " + ((AdModel) this.target).adId.priority + " onAdFailedToShowFullScreenContent " + error);
                }
                ((LoadListenerAdapter) ((AdEventListener) obj)).onAdLoaded(((AdModel) this.target).oid);
                return;
        }
    }

    /**
     * Variant 0 passes the controller's network info as the ad id, and variant 1 passes the
     * model's own adId.
     */
    @Override
    public final void onAdDisplayed(MaxAd ad) {
        int i = this.variant;
        Object obj = this.listener;
        switch (i) {
            case 0:
                y_2.r(ad, "ad");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(((AdLoadController) obj).adUnitId + ' ' + w_2.K(((AdLoadController) obj).networkInfo.value) + " priority " + ((AdLoadController) obj).networkInfo.priority + " onAdOpened");
                }
                ((LoadListenerAdapter) ((AdLoadController) obj).listener).onAdShown(((AdLoadController) obj).adUnitId, ((AdLoadController) obj).networkInfo);
                return;
            default:
                y_2.r(ad, "ad");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(((AdModel) this.target).oid + ' ' + w_2.K(((AdModel) this.target).adId.value) + " priority " + ((AdModel) this.target).adId.priority + " onAdOpened");
                }
                ((LoadListenerAdapter) ((AdEventListener) obj)).onAdShown(((AdModel) this.target).oid, ((AdModel) this.target).adId);
                return;
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        int i = this.variant;
        Object obj = this.listener;
        switch (i) {
            case 0:
                y_2.r(ad, "ad");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(((AdLoadController) obj).adUnitId + ' ' + w_2.K(((AdLoadController) obj).networkInfo.value) + " priority " + ((AdLoadController) obj).networkInfo.priority + " onAdClosed");
                }
                ((LoadListenerAdapter) ((AdLoadController) obj).listener).onAdLoaded(((AdLoadController) obj).adUnitId);
                return;
            default:
                y_2.r(ad, "ad");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(((AdModel) this.target).oid + ' ' + w_2.K(((AdModel) this.target).adId.value) + " priority " + ((AdModel) this.target).adId.priority + " onAdClosed");
                }
                ((LoadListenerAdapter) ((AdEventListener) obj)).onAdLoaded(((AdModel) this.target).oid);
                return;
        }
    }

    /**
     * Variant 0 joins the MaxError text and its load-failure info with a newline before handing
     * them to the controller; variant 1 ignores load failures.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        int i = this.variant;
        Object obj = this.listener;
        switch (i) {
            case 0:
                y_2.r(adUnitId, "adUnitId");
                y_2.r(error, "error");
                AdLoadController adLoadController = (AdLoadController) obj;
                String adLoadFailureInfo = error.getAdLoadFailureInfo();
                adLoadController.onLoadFailed(error + "\n" + adLoadFailureInfo);
                return;
            default:
                y_2.r(adUnitId, "adUnitId");
                y_2.r(error, "error");
                return;
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        int i = this.variant;
        Object obj = this.listener;
        switch (i) {
            case 0:
                y_2.r(ad, "ad");
                // The controller gets the ad only when the SDK reports it ready; otherwise the
                // call returns with neither success nor failure reported, so a not-ready load
                // stays unresolved.
                if (((MaxInterstitialAd) this.target).isReady()) {
                    AdLoadController adLoadController = (AdLoadController) obj;
                    Object obj2 = this.target;
                    // The MaxInterstitialAd itself, not the MaxAd argument, becomes the ad object
                    // stored in the AdModel.
                    adLoadController.onAdLoaded(obj2);
                    return;
                }
                return;
            default:
                y_2.r(ad, "ad");
                return;
        }
    }

    /**
     * Variant 1 constructor, used for an ad that is already loaded and is being shown.
     */
    public InterstitialAdListener(AdModel oid, LoadListenerAdapter loadListenerAdapter) {
        this.variant = 1;
        this.target = oid;
        this.listener = loadListenerAdapter;
    }
}
