package com.valvobex.wallpaper.misc.ad;

import android.os.Bundle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

import adlistener.BaseAdListener;
import app.ads.model.AdId;

/**
 * Base listener for rewarded ads. It tracks whether the current showing granted a reward, and it
 * logs each showing and each reward to AnalyticsReporter and EventTracker with a bundle built from
 * the oid and the ad unit id.
 */
public abstract class RewardedAdListener extends BaseAdListener {
    public boolean rewarded;

    @Override
    public void onAdImpression(String oid, AdId adId) {
        y_2.r(oid, "oid");
        y_2.r(adId, "adId");
        // Each new impression clears the flag, so a reward from an earlier showing is not carried
        // over.
        rewarded = false;
        String unitId = adId.value;
        y_2.r(unitId, "unitId");
        Bundle bundle = com.android.billingclient.api.w_2.d(oid, unitId);
        AnalyticsReporter.logEvent(bundle, "ad", "reward_show");
        tracking.EventTracker.track(bundle, "ad", "reward_show");
    }

    @Override
    public void onUserEarnedReward(String oid, AdId adId) {
        y_2.r(oid, "oid");
        y_2.r(adId, "adId");
        // The flag is set before the base class is notified, so code reached through super already
        // sees true.
        rewarded = true;
        String unitId = adId.value;
        y_2.r(unitId, "unitId");
        Bundle bundle = com.android.billingclient.api.w_2.d(oid, unitId);
        AnalyticsReporter.logEvent(bundle, "ad", "rewarded");
        tracking.EventTracker.track(bundle, "ad", "rewarded");
        super.onUserEarnedReward(oid, adId);
    }
}
