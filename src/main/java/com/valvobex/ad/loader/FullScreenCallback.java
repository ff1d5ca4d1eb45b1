/*
 * Google Mobile Ads full-screen callback for one AdModel that passes its show events to a
 * LoadListenerAdapter. Opening goes to onAdShown with the model's oid and adId. Dismissal and
 * failure to show both go to onAdLoaded with the oid. Before forwarding, each event passes a
 * message to b0_2 when kotlin.reflect.y_2.j is set; failures use b0_2.f, while the other events
 * use b0_2.e.
 */
package com.valvobex.ad.loader;

import adlistener.AdEventListener;
import com.android.billingclient.api.w_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.reflect.y_2;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdModel loadedAd;
    public final AdEventListener listener;

    /**
     * The adapter is stored under the AdEventListener type and cast back to LoadListenerAdapter in
     * each callback.
     */
    public FullScreenCallback(AdModel oid, LoadListenerAdapter loadListenerAdapter) {
        this.loadedAd = oid;
        this.listener = loadListenerAdapter;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        if (y_2.j) {
            b0_2.e(this.loadedAd.oid + ' ' + w_2.K(this.loadedAd.adId.value) + " priority " + this.loadedAd.adId.priority + " onAdClosed");
        }
        ((LoadListenerAdapter) this.listener).onAdLoaded(this.loadedAd.oid);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The error text is only put into the b0_2.f message; the adapter call gets just the oid.
        com.android.billingclient.api.y_2.r(adError, "adError");
        if (y_2.j) {
            b0_2.f(this.loadedAd.oid + "  " + w_2.K(this.loadedAd.adId.value) + " priority " + this.loadedAd.adId.priority + " onAdFailedToShowFullScreenContent " + adError);
        }
        ((LoadListenerAdapter) this.listener).onAdLoaded(this.loadedAd.oid);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (y_2.j) {
            b0_2.e(this.loadedAd.oid + ' ' + w_2.K(this.loadedAd.adId.value) + " priority " + this.loadedAd.adId.priority + " onAdOpened");
        }
        ((LoadListenerAdapter) this.listener).onAdShown(this.loadedAd.oid, this.loadedAd.adId);
    }
}
