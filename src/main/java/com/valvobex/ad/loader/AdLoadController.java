/*
 * Holds the settings of one ad request, read from an AdRequestConfig, and turns load results from
 * the ad callbacks in this package into calls on the listener, which it casts to
 * LoadListenerAdapter. Failures from either ad SDK end in onAdLoadFailed with the unit id, network
 * info and an error text. A successful load wraps the ad in an AdModel stamped with
 * SystemClock.elapsedRealtime(). When the adapter's kind is 0, the ad is also added to an
 * AdPosition, its id leaves that position's pending list, and the position's listeners are told
 * once no pending id outranks it.
 */
package com.valvobex.ad.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import adlistener.AdEventListener;
import adlistener.BaseAdListener;
import app.ads.model.AdId;
import com.android.billingclient.api.w_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.y_2;

public final class AdLoadController {
    public final String adUnitId;
    public final AdId networkInfo;
    public final AdRequestConfig config;
    public final AdEventListener listener;
    public final int capacity;
    public boolean isLoading;
    public AdLoader adLoader;

    /**
     * Static, so a single Handler on the main looper is shared by every controller; anything
     * posted to it runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The constructor reads the unit id, network info, capacity and listener out of config once,
     * so later reassignment of config's fields does not reach this controller.
     */
    public AdLoadController(AdRequestConfig config) {
        this.config = config;
        this.adUnitId = config.adUnitId;
        this.networkInfo = config.networkInfo;
        this.capacity = config.capacity;
        this.listener = config.listener;
    }

    /**
     * Static entry point for the Google load callback: it turns the LoadAdError into its
     * toString() text and then follows the same path as onLoadFailed.
     */
    public static final void handleLoadFailure(AdLoadController controller, LoadAdError error) {
        if (y_2.j) {
            b0_2.e(controller.adUnitId + ' ' + w_2.K(controller.networkInfo.value) + " priority " + controller.networkInfo.priority + " onAdFailedToLoad " + error);
        }
        String message = error.toString();
        com.android.billingclient.api.y_2.q(message, "toString(...)");
        ((LoadListenerAdapter) controller.listener).onAdLoadFailed(controller.adUnitId, controller.networkInfo, message);
    }

    /**
     * Called by the MAX listeners with the error text already joined to the SDK's failure info by
     * a newline.
     */
    public final void onLoadFailed(String msg) {
        if (y_2.j) {
            b0_2.e(adUnitId + ' ' + w_2.K(networkInfo.value) + " priority " + networkInfo.priority + " onAdFailedToLoad " + msg);
        }
        ((LoadListenerAdapter) listener).onAdLoadFailed(adUnitId, networkInfo, msg);
    }

    public final void onAdLoaded(Object ad) {
        if (y_2.j) {
            b0_2.e(adUnitId + ' ' + w_2.K(networkInfo.value) + " priority " + networkInfo.priority + " onAdLoaded");
        }
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so the
        // timestamp can be used to measure the ad's age.
        AdModel loadedAd = new AdModel(adUnitId, networkInfo, ad, SystemClock.elapsedRealtime());
        LoadListenerAdapter adapter = (LoadListenerAdapter) listener;
        // Only kind 0 stores the ad in an AdPosition and notifies; any other kind builds the
        // AdModel and then drops it.
        switch (adapter.kind) {
            case 0: {
                com.android.billingclient.api.y_2.r(adUnitId, "oid");
                AdPosition manager = (AdPosition) adapter.delegate;
                manager.ads.add(loadedAd);
                ArrayList pending = manager.loadingAds;
                AdId loadedId = loadedAd.adId;
                // Drop the loaded ad id from the pending ones
                Iterator iterator = pending.iterator();
                // index counts up to the first pending id for which y_2.g(id, loadedId) is true
                // and becomes -1 when the list runs out; with pending [A, B, C] and B loaded,
                // index is 1 and pending becomes [A, C].
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (com.android.billingclient.api.y_2.g((AdId) iterator.next(), loadedId)) {
                        break;
                    }
                    index++;
                }
                // Only the first match is removed, so if the same id is pending twice, one copy
                // stays.
                if (index != -1) {
                    pending.remove(index);
                }
                // If nothing is pending any more, the priority check is skipped and listeners are
                // told at once.
                if (!pending.isEmpty()) {
                    if (manager.loadingAds.isEmpty()) {
                        break;
                    }
                    // Notify only when no pending ad has a higher priority than the loaded one
                    boolean noHigherPriority = true;
                    for (Object pendingId : pending) {
                        if (((AdId) pendingId).priority > loadedId.priority) {
                            noHigherPriority = false;
                            break;
                        }
                    }
                    if (!noHigherPriority) {
                        break;
                    }
                }
                manager.index = 0;
                Reference activityRef = manager.activityRef;
                Activity activity;
                if (activityRef != null) {
                    activity = (Activity) activityRef.get();
                } else {
                    activity = null;
                }
                // A refill load starts only if the stored reference still yields an Activity,
                // nothing is pending and the position's refill flag is set.
                if (activity != null && manager.loadingAds.isEmpty() && manager.refill) {
                    manager.load(activity);
                }
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners that add or
                // remove themselves inside onAdLoaded do not disturb this loop.
                for (BaseAdListener readyListener : (CopyOnWriteArrayList<BaseAdListener>) manager.loadListeners) {
                    readyListener.onAdLoaded(adUnitId);
                }
                break;
            }
            default:
                com.android.billingclient.api.y_2.r(adUnitId, "oid");
                break;
        }
    }

    @Override
    public String toString() {
        // Prints the config followed by Object's class-and-hash text, which tells apart
        // controllers built from equal configs.
        return this.config + " " + super.toString();
    }
}
