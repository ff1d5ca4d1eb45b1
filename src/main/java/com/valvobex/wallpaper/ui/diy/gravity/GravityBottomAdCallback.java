/*
 * Handles the result of loading the bottom native ad on the gravity screen. A loaded ad is
 * attached to the given container, bound to the host's lifecycle, and the ad layout is then
 * styled. On both load and failure, the styling is handed to the activity's runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.diy.gravity;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

import adlistener.BaseAdListener;

public final class GravityBottomAdCallback extends BaseAdListener {

    public final BaseActivity host;
    public final ViewGroup adContainer;
    public final DiyGravityActivity activity;

    public GravityBottomAdCallback(
        BaseActivity host,
        FrameLayout adContainer,
        DiyGravityActivity activity
    ) {
        super();
        this.host = host;
        this.adContainer = adContainer;
        this.activity = activity;
    }

    @Override
    public final void onAdFailed(String oid, String errorMsg) {
        y_2.r(oid, "oid");
        y_2.r(errorMsg, "errorMsg");
        super.onAdFailed(oid, errorMsg);
        activity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(activity.getBinding().adLayout); return kotlin.Unit.INSTANCE; });
    }

    @Override
    public final void onAdLoaded(String oid) {
        y_2.r(oid, "oid");
        // If the host is not resumed, the loaded ad is not attached and the layout is not styled.
        if (!host.isResumedState()) {
            return;
        }
        Lifecycle lifecycle = host.getLifecycle();
        y_2.q(lifecycle, "<get-lifecycle>(...)");
        DiyBottomNativeBannerSlot.INSTANCE.attachNativeAd(adContainer, lifecycle);
        activity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(activity.getBinding().adLayout); return kotlin.Unit.INSTANCE; });
    }
}
