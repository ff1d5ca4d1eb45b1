package com.valvobex.wallpaper.ui.coins.lucky;

import com.valvobex.wallpaper.misc.ad.RewardedAdListener;

import app.ads.model.AdId;

public final class LuckySpinAdListener extends RewardedAdListener {
    public final LuckyActivity activity;

    public LuckySpinAdListener(LuckyActivity luckyActivity) {
        super();
        this.activity = luckyActivity;
    }

    /**
     * Work is wrapped in runIfNotFinishing so no UI is touched on a finishing activity.
     */
    @Override
    public final void onAdClosed(String oid) {
        LuckyActivity activity = this.activity;
        activity.runIfNotFinishing(new LuckyActivity$luckySpinRewardAdListener$1$onAdClosed$1(activity, this));
    }

    @Override
    public final void onAdLoadError(String oid, String errorMsg) {
        super.onAdLoadError(oid, errorMsg);
        int unusedIndex = LuckyActivity.UNUSED_INDEX;
        LuckyActivity activity = this.activity;
        // Load results are ignored unless the view model's adReady flag is set.
        if (!activity.getViewModel().adReady) {
            return;
        }
        activity.runIfNotFinishing(new LuckyActivity$luckySpinRewardAdListener$1$onAdLoadError$1(activity));
    }

    @Override
    public final void onAdLoaded(String oid) {
        int unusedIndex = LuckyActivity.UNUSED_INDEX;
        LuckyActivity activity = this.activity;
        if (!activity.getViewModel().adReady) {
            return;
        }
        activity.runIfNotFinishing(new LuckyActivity$luckySpinRewardAdListener$1$onAdLoaded$1(activity));
    }

    @Override
    public final void onAdShowReport(String oid, AdId adId) {
        super.onAdShowReport(oid, adId);
        int unusedIndex = LuckyActivity.UNUSED_INDEX;
        this.activity.getViewModel().adReady = false;
    }
}
