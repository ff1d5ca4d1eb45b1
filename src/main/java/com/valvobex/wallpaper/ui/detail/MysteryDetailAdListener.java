/*
 * Rewarded-ad listener for the mystery wallpaper unlock on WallpaperDetailActivity. Showing the ad
 * clears the view model's volatile unlocked flag, and onAdFailed requires that flag, so a failure
 * after the ad has shown reports no failed unlock. Close and load work is queued through
 * runIfNotFinishing as separate action objects.
 */
package com.valvobex.wallpaper.ui.detail;

import app.ads.model.AdId;
import com.valvobex.wallpaper.misc.ad.RewardedAdListener;

public final class MysteryDetailAdListener extends RewardedAdListener {
    public final WallpaperDetailActivity activity;

    public MysteryDetailAdListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowReport(String oid, AdId adId) {
        super.onAdShowReport(oid, adId);
        activity.getViewModel().setUnlockedVolatile(false);
    }

    @Override
    public void onAdFailed(String oid, String errorMsg) {
        super.onAdFailed(oid, errorMsg);
        // Only report a failed unlock while the mystery wallpaper is still waiting for the ad
        if (activity.getViewModel().isMysteryUnlockable() && activity.getViewModel().isUnlockedVolatile()) {
            activity.onMysteryUnlockFailed();
        }
    }

    @Override
    public void onAdClosed(String oid) {
        activity.runIfNotFinishing(new MysteryAdClosedAction(this, activity));
    }

    @Override
    public void onAdLoaded(String oid) {
        activity.runIfNotFinishing(new MysteryAdLoadedAction(activity));
    }
}
