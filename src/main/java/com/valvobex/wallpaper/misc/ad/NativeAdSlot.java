package com.valvobex.wallpaper.misc.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

import app.ads.model.AdHolder;

import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import java.util.Iterator;

import adcore.AdItem;
import ads.AdRegistry;

/**
 * 原生广告栏位抽象类，定义了原生广告的核心功能。
 */
public abstract class NativeAdSlot extends AdPlacement {

    /**
     * Returns false without showing when the remove-ads subscription is active. Otherwise
     * prepareAd runs first, so a subclass can register its renderer before super.show.
     */
    @Override
    public final boolean show(Activity activity) {
        com.android.billingclient.api.y_2.r(activity, "activity");
        if (SubscriptionState.hasRemoveAds()) {
            return false;
        }
        prepareAd();
        return super.show(activity);
    }

    public void prepareAd() {
    }

    /**
     * Does nothing for remove-ads users, for a container that already has a child, or when the
     * STARTED check fails. A Lifecycle that isn't a LifecycleRegistry throws ClassCastException.
     */
    public final void attachNativeAd(ViewGroup viewGroup, Lifecycle lifecycle) {
        com.android.billingclient.api.y_2.r(lifecycle, "lifecycle");
        com.android.billingclient.api.y_2.r(viewGroup, "viewGroup");
        if (SubscriptionState.hasRemoveAds() || viewGroup.getChildCount() > 0 || !((LifecycleRegistry) lifecycle).getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        prepareAd();
        // Made visible before the lookup, so the container stays visible and empty when the oid is
        // blocked or no item matches.
        viewGroup.setVisibility(View.VISIBLE);

        String oid = this.placementId;
        com.android.billingclient.api.y_2.r(oid, "oid");
        boolean contains = AdRegistry.blockedOids.contains(oid);
        AdHolder adHolder = null;
        if (!contains) {
            // 查找与该栏位 oid 对应的广告项
            Iterator iterator = AdRegistry.items.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!com.android.billingclient.api.y_2.g(((AdItem) found).getOid(), oid));
            AdItem adItem = (AdItem) found;
            if (adItem != null) {
                adHolder = adItem.show(viewGroup, AdRegistry.getRenderer(oid));
            }
        }
        if (adHolder != null) {
            // The ad on screen is destroyed with the screen that shows it.
            final AdHolder shown = adHolder;
            AdRegistry.preloadedAds.add(shown);
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    viewGroup.removeAllViews();
                    AdRegistry.preloadedAds.remove(shown);
                    shown.destroy();
                }
            });
        }
    }

    protected NativeAdSlot() {
        super(null);
    }

    protected NativeAdSlot(String placementId) {
        super(placementId);
    }
}
