/*
 * Adds a remove-ads check to ad placements: while isEnabled is true and SubscriptionState reports
 * remove-ads, both show paths return false and show nothing. showAd also needs network access and,
 * if asked, a resumed activity before it passes the placement id to AdRegistry.
 */
package com.valvobex.wallpaper.misc.ad;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import ads.AdRegistry;

import com.android.billingclient.api.y_2;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

public abstract class SubscriptionAwareAd extends AdPlacement {
    public final boolean enabled;

    public SubscriptionAwareAd(String str) {
        super(str);
        this.enabled = true;
    }

    /**
     * Subclasses override this to opt out of the subscription check; CoinsRewardAd returns false,
     * so its ads still show for subscribers.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override // com.valvobex.wallpaper.misc.ad.AdPlacement
    public final boolean show(Activity activity) {
        y_2.r(activity, "activity");
        if (isEnabled() && SubscriptionState.hasRemoveAds()) {
            return false;
        }
        return super.show(activity);
    }

    public boolean showAd(androidx.activity.ComponentActivity activity, boolean requireResumed) {
        y_2.r(activity, "activity");
        if (isEnabled() && SubscriptionState.hasRemoveAds()) {
            return false;
        }
        // With requireResumed false, the lifecycle state is ignored, but the offline check still
        // applies.
        if (!requireResumed || activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Context applicationContext = activity.getApplicationContext();
            y_2.q(applicationContext, "getApplicationContext(...)");
            if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                return false;
            }
            return AdRegistry.show(activity, this.placementId);
        }
        return false;
    }

    /**
     * Always requires a resumed activity.
     */
    public static boolean showInterstitial(SubscriptionAwareAd subscriptionAwareAd, androidx.activity.ComponentActivity activity) {
        return subscriptionAwareAd.showAd(activity, true);
    }
}
