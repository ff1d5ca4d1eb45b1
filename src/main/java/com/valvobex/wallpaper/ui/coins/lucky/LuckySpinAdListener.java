/*
 * Rewarded-ad listener for LuckyActivity. Load success and load failure reach the activity only
 * while its view model's adReady flag is set, and each is wrapped in an action object given to
 * runIfNotFinishing, as the close event always is. Reporting a show clears adReady, so later load
 * callbacks are ignored until something sets the flag again.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import com.valvobex.wallpaper.misc.ad.RewardedAdListener;

import app.ads.model.AdId;

public final class LuckySpinAdListener extends RewardedAdListener {
    public final LuckyActivity activity;

    public LuckySpinAdListener(LuckyActivity luckyActivity) {
        super();
        this.activity = luckyActivity;
    }

    @Override
    public final void onAdClosed(String oid) {
        LuckyActivity activity = this.activity;
        activity.runIfNotFinishing(new SpinAdClosedAction(activity, this));
    }

    @Override
    public final void onAdLoadError(String oid, String errorMsg) {
        super.onAdLoadError(oid, errorMsg);
        LuckyActivity activity = this.activity;
        if (!activity.getViewModel().adReady) {
            return;
        }
        activity.runIfNotFinishing(new SpinAdLoadErrorAction(activity));
    }

    @Override
    public final void onAdLoaded(String oid) {
        LuckyActivity activity = this.activity;
        if (!activity.getViewModel().adReady) {
            return;
        }
        activity.runIfNotFinishing(new SpinAdLoadedAction(activity));
    }

    @Override
    public final void onAdShowReport(String oid, AdId adId) {
        super.onAdShowReport(oid, adId);
        this.activity.getViewModel().adReady = false;
    }
}
