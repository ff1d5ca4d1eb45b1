/*
 * AppLovin MAX rewarded-ad listener that has the same two modes and casts as the interstitial
 * listener in this package, plus the reward callbacks. Variant 0 holds a MaxRewardedAd and an
 * AdLoadController: a ready load reaches the controller's onAdLoaded, and a failed load reaches
 * its onLoadFailed. Variant 1 holds an already loaded AdModel and a LoadListenerAdapter and reacts
 * only to display, hide, display failure and reward. In both modes, opening goes to onAdShown,
 * hiding or failure to show goes to onAdLoaded, and a granted reward goes to onAdClicked. Video
 * start, video completion and clicks are not forwarded.
 */
package com.valvobex.ad.loader;

import adlistener.AdEventListener;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.bumptech.glide.load.resource.bitmap.b0_2;

public final class RewardedAdListener implements MaxRewardedAdListener {
    /**
     * 0 from the MaxRewardedAd constructor and 1 from the AdModel constructor; no other value is
     * set here, so each default branch is the variant 1 path.
     */
    public final int variant;
    public final Object target;
    public final Object listener;

    /**
     * Variant 0 constructor, for the load-and-show path driven by an AdLoadController.
     */
    public RewardedAdListener(MaxRewardedAd maxRewardedAd, AdLoadController adLoadController) {
        this.variant = 0;
        this.target = maxRewardedAd;
        this.listener = adLoadController;
    }

    /**
     * Both branches only pass the MaxAd to y_2.r; no click is reported onward.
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
     * Failure to show is reported like a close, through onAdLoaded, and the MaxError appears only
     * in the b0_2.f message.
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
     * Variant 0 reports the controller's unit id and network info, and variant 1 reports the
     * model's oid and adId.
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

    /**
     * After the ad is hidden, variant 0 reaches the adapter through the controller's listener
     * field, while variant 1 calls the adapter it holds directly.
     */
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
     * Variant 0 builds the failure text as the MaxError, a newline and getAdLoadFailureInfo();
     * variant 1 ignores load failures.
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
                // If the SDK does not report the ad ready, the callback returns without telling
                // the controller anything.
                if (((MaxRewardedAd) this.target).isReady()) {
                    AdLoadController adLoadController = (AdLoadController) obj;
                    Object obj2 = this.target;
                    // The MaxRewardedAd object is what gets wrapped in the AdModel, not the MaxAd
                    // passed to this callback.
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
     * Video completion is not forwarded; the reward is reported through onUserRewarded.
     */
    @Override
    public final void onRewardedVideoCompleted(MaxAd p0) {
        int i = this.variant;
        switch (i) {
            case 0:
                y_2.r(p0, "p0");
                return;
            default:
                y_2.r(p0, "p0");
                return;
        }
    }

    /**
     * Video start is not forwarded; opening is reported through onAdDisplayed.
     */
    @Override
    public final void onRewardedVideoStarted(MaxAd p0) {
        int i = this.variant;
        switch (i) {
            case 0:
                y_2.r(p0, "p0");
                return;
            default:
                y_2.r(p0, "p0");
                return;
        }
    }

    /**
     * The MaxReward's contents are not passed on; only the unit id or oid and the matching ad id
     * reach the adapter's onAdClicked.
     */
    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        int i = this.variant;
        Object obj = this.listener;
        switch (i) {
            case 0:
                y_2.r(ad, "ad");
                y_2.r(reward, "reward");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(((AdLoadController) obj).adUnitId + ' ' + w_2.K(((AdLoadController) obj).networkInfo.value) + " priority " + ((AdLoadController) obj).networkInfo.priority + " onUserEarnedReward");
                }
                ((LoadListenerAdapter) ((AdLoadController) obj).listener).onAdClicked(((AdLoadController) obj).adUnitId, ((AdLoadController) obj).networkInfo);
                return;
            default:
                y_2.r(ad, "ad");
                y_2.r(reward, "reward");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(((AdModel) this.target).oid + ' ' + w_2.K(((AdModel) this.target).adId.value) + " priority " + ((AdModel) this.target).adId.priority + " onUserEarnedReward");
                }
                ((LoadListenerAdapter) ((AdEventListener) obj)).onAdClicked(((AdModel) this.target).oid, ((AdModel) this.target).adId);
                return;
        }
    }

    /**
     * Variant 1 constructor, for an ad that has already loaded and is now being shown.
     */
    public RewardedAdListener(AdModel oid, LoadListenerAdapter loadListenerAdapter) {
        this.variant = 1;
        this.target = oid;
        this.listener = loadListenerAdapter;
    }
}
