/*
 * Handles the native ad slot of the DIY action screen. A load that arrives while the host is
 * resumed attaches the ad to the container. That case and a failed load both then set the
 * activity's adLayout height from diy_action_native_ad_height through runIfNotFinishing.
 */
package com.valvobex.wallpaper.ui.diy.action;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

import adlistener.BaseAdListener;

public final class DiyActionAdLoadCallback extends BaseAdListener {
    public final BaseActivity host;
    public final ViewGroup container;
    public final DiyActionActivity activity;

    public DiyActionAdLoadCallback(BaseActivity host, FrameLayout container, DiyActionActivity activity) {
        this.host = host;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onAdLoadFailed(String oid, String errorMsg) {
        y_2.r(oid, "oid");
        y_2.r(errorMsg, "errorMsg");
        // The superclass handler runs first, and the ad layout then gets its fixed height even
        // though no ad was attached.
        super.onAdLoadFailed(oid, errorMsg);
        DiyActionActivity diyActionActivity = this.activity;
        diyActionActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.setNativeAdContainerHeight(((app.binding.DiyListBinding) diyActionActivity.getBinding()).adLayout, com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.dimen.diy_action_native_ad_height); return kotlin.Unit.INSTANCE; });
    }

    @Override
    public final void onAdLoaded(String oid) {
        y_2.r(oid, "oid");
        // A load that arrives while the host is not resumed is dropped: nothing is attached and
        // the height is left unchanged.
        if (!this.host.isResumedState()) {
            return;
        }
        Lifecycle lifecycle = this.host.getLifecycle();
        y_2.q(lifecycle, "<get-lifecycle>(...)");
        DiyBottomNativeBannerSlot.INSTANCE.attachNativeAd(this.container, lifecycle);
        DiyActionActivity diyActionActivity = this.activity;
        // The height is set after the ad is attached, and the binding is cast to DiyListBinding to
        // reach adLayout.
        diyActionActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.setNativeAdContainerHeight(((app.binding.DiyListBinding) diyActionActivity.getBinding()).adLayout, com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.dimen.diy_action_native_ad_height); return kotlin.Unit.INSTANCE; });
    }
}
