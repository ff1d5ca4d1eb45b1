/*
 * Handles the load result of the detail screen's bottom native ad for one of two activities. On
 * load, the ad is attached to the given container using the lifecycle owner's Lifecycle, and the
 * ad-loading text on the activity's binding is hidden. On failure only the text is hidden, after
 * the base handling. Text changes go through runIfNotFinishing. The activity field is cast
 * according to screenType, so pairing a value with the other activity class throws
 * ClassCastException.
 */
package com.valvobex.wallpaper.ui.detail;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.valvobex.wallpaper.misc.ad.DetailBottomNativeBanner;
import com.valvobex.wallpaper.ui.base.BaseActivity;

import adlistener.BaseAdListener;

public final class LoadDetailAdListener extends BaseAdListener {

    // 0 for WallpaperDetailActivity, anything else for WallpaperDetailTestActivity
    public final int screenType;

    public final ViewGroup container;

    public final BaseActivity activity;

    /**
     * Kept apart from activity: its resumed state gates the attach and its Lifecycle is handed to
     * the banner, while activity supplies the binding and runIfNotFinishing.
     */
    public final BaseActivity lifecycleOwner;

    public LoadDetailAdListener(BaseActivity lifecycleOwner, FrameLayout container2, BaseActivity activity2, int i) {
        super();
        this.screenType = i;
        this.lifecycleOwner = lifecycleOwner;
        this.container = container2;
        this.activity = activity2;
    }

    @Override
    public void onAdLoaded(String oid) {
        switch (this.screenType) {
            case 0:
                DetailBottomNativeBanner banner = DetailBottomNativeBanner.INSTANCE;
                BaseActivity activity2 = this.lifecycleOwner;
                ViewGroup asViewGroup = this.container;
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.activity;
                // The native banner is only attached while the screen is resumed
                if (activity2.isResumedState()) {
                    Lifecycle lifecycle = activity2.getLifecycle();
                    banner.attachNativeAd(asViewGroup, lifecycle);
                    wallpaperDetailActivity.runIfNotFinishing(() -> { wallpaperDetailActivity.getBinding().tvAdLoading.setVisibility(android.view.View.GONE); return kotlin.Unit.INSTANCE; });
                }
                return;
            default:
                DetailBottomNativeBanner banner2 = DetailBottomNativeBanner.INSTANCE;
                BaseActivity activity = this.lifecycleOwner;
                ViewGroup asViewGroup2 = this.container;
                WallpaperDetailTestActivity wallpaperDetailTestActivity = (WallpaperDetailTestActivity) this.activity;
                // Same gate as case 0, but the binding is read as
                // ActivityWallpaperDetailTestBinding.
                if (activity.isResumedState()) {
                    Lifecycle lifecycle2 = activity.getLifecycle();
                    banner2.attachNativeAd(asViewGroup2, lifecycle2);
                    wallpaperDetailTestActivity.runIfNotFinishing(() -> { ((app.binding.ActivityWallpaperDetailTestBinding) wallpaperDetailTestActivity.getBinding()).tvAdLoading.setVisibility(android.view.View.GONE); return kotlin.Unit.INSTANCE; });
                }
                return;
        }
    }

    @Override
    public void onAdFailed(String oid, String errorMsg) {
        switch (this.screenType) {
            case 0:
                // Base handling runs first, then the loading text is hidden so a failed load does
                // not leave it showing.
                super.onAdFailed(oid, errorMsg);
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.activity;
                wallpaperDetailActivity.runIfNotFinishing(() -> { wallpaperDetailActivity.getBinding().tvAdLoading.setVisibility(android.view.View.GONE); return kotlin.Unit.INSTANCE; });
                return;
            default:
                super.onAdFailed(oid, errorMsg);
                WallpaperDetailTestActivity wallpaperDetailTestActivity = (WallpaperDetailTestActivity) this.activity;
                wallpaperDetailTestActivity.runIfNotFinishing(() -> { ((app.binding.ActivityWallpaperDetailTestBinding) wallpaperDetailTestActivity.getBinding()).tvAdLoading.setVisibility(android.view.View.GONE); return kotlin.Unit.INSTANCE; });
                return;
        }
    }
}
