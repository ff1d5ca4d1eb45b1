package com.valvobex.wallpaper.icon.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.ThemeBottomNativeBannerSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

import adlistener.BaseAdListener;

/**
 * Hides the theme detail screen's ad-loading label once the bottom native banner has either loaded
 * or failed. A ready ad is attached to the container only while the host is resumed, and it is
 * tied to the host's lifecycle. The label change is routed through runIfNotFinishing, so it is
 * skipped once the detail activity is finishing.
 */
public final class ThemeDetailAdListener extends BaseAdListener {

    public final BaseActivity host;
    public final ViewGroup adContainer;
    public final ThemeDetailActivity detailActivity;

    public ThemeDetailAdListener(
            BaseActivity host,
            FrameLayout adContainer,
            ThemeDetailActivity detailActivity) {
        this.host = host;
        this.adContainer = adContainer;
        this.detailActivity = detailActivity;
    }

    @Override
    public void onAdReady(String oid) {
        y_2.r(oid, "oid");
        // If the host is not resumed, the method returns before the label is touched, so
        // tvAdLoading stays visible.
        if (!host.isResumedState()) return;
        Lifecycle lifecycle = host.getLifecycle();
        y_2.q(lifecycle, "<get-lifecycle>(...)");
        ThemeBottomNativeBannerSlot.INSTANCE.attachNativeAd(adContainer, lifecycle);
        detailActivity.runIfNotFinishing(() -> { detailActivity.getBinding().tvAdLoading.setVisibility(android.view.View.GONE); return kotlin.Unit.INSTANCE; });
    }

    @Override
    public void onAdFailedToLoad(String oid, String errorMsg) {
        y_2.r(oid, "oid");
        y_2.r(errorMsg, "errorMsg");
        // The label is hidden after the base listener has handled the failure.
        super.onAdFailedToLoad(oid, errorMsg);
        detailActivity.runIfNotFinishing(() -> { detailActivity.getBinding().tvAdLoading.setVisibility(android.view.View.GONE); return kotlin.Unit.INSTANCE; });
    }
}
