package com.valvobex.wallpaper.icon.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd;
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd;

import adlistener.BaseAdListener;
import adcore.AdItem;
import ads.AdRegistry;
import app.ads.model.AdId;

import java.util.Iterator;

/**
 * Drives the "ad_coins_reward" flow for one activity. A ready ad is shown through CoinsRewardAd,
 * and an earned reward sets a flag. On close, that flag goes to the caller's callback, the
 * listener unregisters and the ad is reloaded. A load failure shows a network-error toast and
 * reloads without calling the callback.
 */
public final class RewardAdListener extends BaseAdListener {

    public final Context context;
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onRewardCallback;
    /**
     * Set only by onUserEarnedReward, and read in onAdClosed to report whether the user finished
     * the ad.
     */
    public boolean rewardGranted;

    public RewardAdListener(Activity activity, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onReward) {
        this.context = activity;
        this.onRewardCallback = onReward;
    }

    @Override
    public final void onAdReady(String oid) {
        y_2.r(oid, "oid");
        Context context = this.context;
        // Any other context type skips the show, so the loaded ad waits for a later call.
        if (context instanceof ComponentActivity) {
            SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, (ComponentActivity) context);
        }
    }

    @Override
    public final void onAdClosed(String oid) {
        y_2.r(oid, "oid");
        // The callback runs before unregistering and reloading, so it receives false when the ad
        // closed without a reward.
        onRewardCallback.invoke(Boolean.valueOf(rewardGranted));
        AdRegistry registry = AdRegistry.INSTANCE;
        // This ad's turn is over: the listener stops listening, or the reloaded ad would show again.
        AdRegistry.removeListener("ad_coins_reward", this);
        // Takes the first registered item whose oid matches, or null when none is registered.
        Iterator it = AdRegistry.items.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (y_2.g(((AdItem) found).getOid(), "ad_coins_reward")) {
                break;
            }
        }
        AdItem item = (AdItem) found;
        // The cast holds because the constructor accepts only an Activity. The reload prepares the
        // next ad, while this listener is no longer registered.
        if (item != null) item.load((Activity) this.context);
    }

    @Override
    public final void onAdFailedToLoad(String oid, String errorMsg) {
        y_2.r(oid, "oid");
        y_2.r(errorMsg, "errorMsg");
        // On failure the reward callback is never invoked.
        Toast.makeText(this.context, R.string.network_error, Toast.LENGTH_SHORT).show();
        Iterator it = AdRegistry.items.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (y_2.g(((AdItem) found).getOid(), "ad_coins_reward")) {
                break;
            }
        }
        AdItem item = (AdItem) found;
        if (item != null) item.load((Activity) this.context);
    }

    @Override
    public final void onAdImpression(String oid, AdId adId) {
        y_2.r(oid, "oid");
        y_2.r(adId, "adId");
        super.onAdImpression(oid, adId);
    }

    @Override
    public final void onUserEarnedReward(String oid, AdId adId) {
        y_2.r(oid, "oid");
        y_2.r(adId, "adId");
        super.onUserEarnedReward(oid, adId);
        // The flag is set after the base handling, and it stays true for the rest of this
        // listener's life.
        this.rewardGranted = true;
    }
}
