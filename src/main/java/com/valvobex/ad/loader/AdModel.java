/*
 * Holds one loaded ad so the loader can check its age and either show it full-screen or place it
 * in a view. show() dispatches on the ad's SDK class: each AdMob full-screen type gets a
 * FullScreenCallback tied to this model and listener before showing, the rewarded ones also a
 * reward listener, and each MAX type must report ready before it gets a MAX listener and is shown.
 * render() covers the two native kinds, an AdMob NativeAd bound by an AdRenderer or a MAX view
 * built when it loaded, and reports a successful placement through the same listener.
 */
package com.valvobex.ad.loader;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;

import adrender.AdRenderer;
import app.ads.model.AdHolder;
import app.ads.model.AdId;
import app.ads.model.MaxNativeAdHolder;
import app.ads.model.NativeAdHolder;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * One loaded ad of a placement: the SDK ad object, the AdId it came from and when it loaded.
 */
public final class AdModel {

    /** Loaded ads are used within an hour; older ones count as expired. */
    private static final long FRESH_MILLIS = 60L * 60L * 1000L;

    /**
     * The placement key; render() passes it, with adId, to the native holder and to onAdShown.
     */
    public final String oid;
    public final AdId adId;
    public final Object ad;
    /**
     * Compared with SystemClock.elapsedRealtime() in isFresh(), so it must come from that clock;
     * wall-clock time would give wrong ages.
     */
    public final long loadTime;

    public AdModel(String oid, AdId adId, Object ad, long loadTime) {
        this.oid = oid;
        this.adId = adId;
        this.ad = ad;
        this.loadTime = loadTime;
    }

    public Object getAd() {
        return ad;
    }

    public boolean isFresh() {
        // Example: loaded at 1,000,000 ms, the ad is still fresh at 4,599,999 (difference
        // 3,599,999) and expired from 4,600,000 on.
        return SystemClock.elapsedRealtime() - loadTime < FRESH_MILLIS;
    }

    /**
     * Shows a full-screen ad. Shown, reward and dismissal go to listener through the
     * placement's callbacks. False for a native ad or a MAX ad that is not ready.
     */
    public boolean show(Activity activity, LoadListenerAdapter listener) {
        // The callback is set before each show() call so the shown and dismissed events of this
        // display go to listener.
        if (ad instanceof InterstitialAd) {
            InterstitialAd interstitialAd = (InterstitialAd) ad;
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, listener));
            interstitialAd.show(activity);
            return true;
        }
        if (ad instanceof RewardedAd) {
            RewardedAd rewardedAd = (RewardedAd) ad;
            rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, listener));
            // Rewarded and rewarded-interstitial ads differ here only in the constant handed to
            // RewardEarnedListener along with the model and listener.
            rewardedAd.show(activity, new RewardEarnedListener(this, listener, 0));
            return true;
        }
        if (ad instanceof RewardedInterstitialAd) {
            RewardedInterstitialAd rewardedAd = (RewardedInterstitialAd) ad;
            rewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, listener));
            rewardedAd.show(activity, new RewardEarnedListener(this, listener, 1));
            return true;
        }
        if (ad instanceof AppOpenAd) {
            AppOpenAd appOpenAd = (AppOpenAd) ad;
            appOpenAd.setFullScreenContentCallback(new FullScreenCallback(this, listener));
            appOpenAd.show(activity);
            return true;
        }
        if (ad instanceof MaxInterstitialAd) {
            MaxInterstitialAd maxAd = (MaxInterstitialAd) ad;
            // A MAX ad that is not ready gets no listener and is not shown, so the caller sees
            // false.
            if (!maxAd.isReady()) return false;
            maxAd.setListener(new InterstitialAdListener(this, listener));
            maxAd.showAd();
            return true;
        }
        if (ad instanceof MaxRewardedAd) {
            MaxRewardedAd maxAd = (MaxRewardedAd) ad;
            if (!maxAd.isReady()) return false;
            maxAd.setListener(new RewardedAdListener(this, listener));
            maxAd.showAd();
            return true;
        }
        // Native ads and any other object end here; they go through render() instead.
        return false;
    }

    /**
     * Puts a native ad into viewGroup with renderer and reports it shown to listener (when
     * given). Null when the renderer can't draw it.
     */
    public AdHolder render(ViewGroup viewGroup, AdRenderer renderer, LoadListenerAdapter listener) {
        AdHolder holder = null;
        if (ad instanceof NativeAd) {
            // A null renderer or a failed bind leaves holder null, so nothing is reported shown.
            if (renderer != null && renderer.bindNativeAd(viewGroup, (NativeAd) ad)) {
                holder = new NativeAdHolder((NativeAd) ad, oid, adId);
            }
        } else if (ad instanceof MaxNativeAdHolder) {
            MaxNativeAdHolder maxHolder = (MaxNativeAdHolder) ad;
            // Android refuses to add a view that still has a parent, so a MAX view shown before is
            // detached from its old container first.
            ViewParent parent = maxHolder.nativeAdView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(maxHolder.nativeAdView);
            }
            viewGroup.removeAllViews();
            viewGroup.addView(maxHolder.nativeAdView);
            holder = maxHolder;
        }
        if (holder != null && listener != null) {
            listener.onAdShown(oid, adId);
        }
        return holder;
    }

    @Override
    public String toString() {
        return "AdModel(oid=" + oid + ", adId=" + adId + ", loadTime=" + loadTime + ")";
    }
}
