/*
 * Handles the native ad slot of the background picker. A load that arrives while the host is
 * resumed attaches the ad to the container. That case and a failed load both then set the
 * activity's adLayout height to diy_action_native_ad_height through runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.diy.bg;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

import adlistener.BaseAdListener;

public final class DiyChoseBgAdLoadCallback extends BaseAdListener {
    public final BaseActivity host;
    public final ViewGroup container;
    public final DiyChoseBgActivity activity;

    public DiyChoseBgAdLoadCallback(BaseActivity host, FrameLayout container, DiyChoseBgActivity activity) {
        this.host = host;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onAdLoadFailed(String oid, String errorMsg) {
        y_2.r(oid, "oid");
        y_2.r(errorMsg, "errorMsg");
        // After the superclass handler, the ad layout still receives the fixed height, although
        // nothing was attached.
        super.onAdLoadFailed(oid, errorMsg);
        DiyChoseBgActivity diyChoseBgActivity = this.activity;
        diyChoseBgActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.setNativeAdContainerHeight(diyChoseBgActivity.getBinding().adLayout, com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.dimen.diy_action_native_ad_height); return kotlin.Unit.INSTANCE; });
    }

    @Override
    public final void onAdLoaded(String oid) {
        y_2.r(oid, "oid");
        // A load that arrives after the host has left the resumed state is ignored entirely, and
        // the height is left unchanged.
        if (!this.host.isResumedState()) {
            return;
        }
        Lifecycle lifecycle = this.host.getLifecycle();
        y_2.q(lifecycle, "<get-lifecycle>(...)");
        DiyBottomNativeBannerSlot.INSTANCE.attachNativeAd(this.container, lifecycle);
        DiyChoseBgActivity diyChoseBgActivity = this.activity;
        // Here getBinding is used without a cast, and the height reuses the action screen's
        // dimension resource.
        diyChoseBgActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.setNativeAdContainerHeight(diyChoseBgActivity.getBinding().adLayout, com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.dimen.diy_action_native_ad_height); return kotlin.Unit.INSTANCE; });
    }
}
