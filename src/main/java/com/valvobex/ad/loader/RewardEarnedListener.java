/*
 * Google Mobile Ads reward callback bound to a single AdModel, which reports an earned reward to
 * the LoadListenerAdapter's onAdClicked with the model's oid and adId. The variant passed in picks
 * a switch branch, but both branches do the same steps, so the outcome does not depend on it.
 */
package com.valvobex.ad.loader;

import adlistener.AdEventListener;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final int variant;
    public final AdModel loadedAd;
    public final AdEventListener listener;

    /**
     * Any int is accepted: 0 takes the first branch and every other value takes the default
     * branch, and both give the same result.
     */
    public RewardEarnedListener(AdModel oid, LoadListenerAdapter loadListenerAdapter, int i) {
        this.variant = i;
        this.loadedAd = oid;
        this.listener = loadListenerAdapter;
    }

    @Override
    public final void onUserEarnedReward(RewardItem it) {
        int i = this.variant;
        AdEventListener adEventListener = this.listener;
        AdModel adModel = this.loadedAd;
        switch (i) {
            case 0:
                // Passes the captured model, listener and reward item to y_2.r, each with a name
                // string, before anything is read from them.
                y_2.r(adModel, "this$0");
                y_2.r(adEventListener, "$listener");
                y_2.r(it, "it");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(adModel.oid + ' ' + w_2.K(adModel.adId.value) + " priority " + adModel.adId.priority + " onUserEarnedReward");
                }
                ((LoadListenerAdapter) adEventListener).onAdClicked(adModel.oid, adModel.adId);
                return;
            default:
                y_2.r(adModel, "this$0");
                y_2.r(adEventListener, "$listener");
                y_2.r(it, "it");
                if (kotlin.reflect.y_2.j) {
                    b0_2.e(adModel.oid + ' ' + w_2.K(adModel.adId.value) + " priority " + adModel.adId.priority + " onUserEarnedReward");
                }
                ((LoadListenerAdapter) adEventListener).onAdClicked(adModel.oid, adModel.adId);
                return;
        }
    }
}
