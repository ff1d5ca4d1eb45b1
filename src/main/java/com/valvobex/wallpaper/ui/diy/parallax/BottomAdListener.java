/*
 * Reacts to the result of loading the bottom native ad on the parallax editing screen. A
 * successful load places the ad in the given container with the host's lifecycle, but only while
 * the host is resumed. A failure only passes the error on to the base listener. In both cases the
 * activity's ad layout is then restyled, unless the activity is finishing.
 */
package com.valvobex.wallpaper.ui.diy.parallax;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

import adlistener.BaseAdListener;

public final class BottomAdListener extends BaseAdListener {
    public final BaseActivity host;
    public final ViewGroup adContainer;
    public final DiyParallaxActivity activity;

    public BottomAdListener(BaseActivity baseActivity, FrameLayout frameLayout, DiyParallaxActivity diyParallaxActivity) {
        this.host = baseActivity;
        this.adContainer = frameLayout;
        this.activity = diyParallaxActivity;
    }

    @Override
    public final void onAdFailed(String str, String str2) {
        y_2.r(str, "oid");
        y_2.r(str2, "errorMsg");
        super.onAdFailed(str, str2);
        DiyParallaxActivity diyParallaxActivity = this.activity;
        // The layout is restyled even though no ad was placed, and only while the activity is not
        // finishing.
        diyParallaxActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(diyParallaxActivity.getBinding().adLayout); return kotlin.Unit.INSTANCE; });
    }

    @Override
    public final void onAdLoaded(String str) {
        y_2.r(str, "oid");
        // A load that arrives while the host is not resumed is dropped: nothing is attached and
        // nothing is restyled.
        if (this.host.isResumedState()) {
            BaseActivity baseActivity = this.host;
            Lifecycle lifecycle = baseActivity.getLifecycle();
            y_2.q(lifecycle, "<get-lifecycle>(...)");
            DiyBottomNativeBannerSlot.INSTANCE.attachNativeAd(this.adContainer, lifecycle);
            DiyParallaxActivity diyParallaxActivity = this.activity;
            diyParallaxActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(diyParallaxActivity.getBinding().adLayout); return kotlin.Unit.INSTANCE; });
        }
    }
}
