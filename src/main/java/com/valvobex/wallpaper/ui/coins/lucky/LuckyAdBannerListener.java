/*
 * Native ad listener for an activity screen. When an ad loads and the host activity reports its
 * resumed state, it asks the NativeAdSlot to attach the ad into the container, bound to the
 * activity's lifecycle. Load errors only reach the base listener. The mode field selects a branch,
 * but every mode, including values outside 0 to 2, runs the same steps in both callbacks.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import adlistener.BaseAdListener;
import com.valvobex.wallpaper.misc.ad.NativeAdSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

public final class LuckyAdBannerListener extends BaseAdListener {
    public final int mode;
    /**
     * Gates attaching through isResumedState and supplies the lifecycle passed along with the
     * container.
     */
    public final BaseActivity host;
    public final NativeAdSlot adLoader;
    public final ViewGroup container;

    public LuckyAdBannerListener(BaseActivity baseActivity, NativeAdSlot nativeAdSlot, FrameLayout layout, int mode) {
        super();
        this.mode = mode;
        this.host = baseActivity;
        this.adLoader = nativeAdSlot;
        this.container = layout;
    }

    @Override
    public final void onAdLoadError(String oid, String errorMsg) {
        // Every branch makes the same superclass call and nothing more.
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    super.onAdLoadError(oid, errorMsg);
                    return;
                }
                super.onAdLoadError(oid, errorMsg);
                return;
            }
            super.onAdLoadError(oid, errorMsg);
            return;
        }
        super.onAdLoadError(oid, errorMsg);
    }

    @Override
    public final void onAdLoaded(String oid) {
        Lifecycle lifecycle;
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // An ad that loads while the activity is not resumed is not attached, and
                    // nothing in this class tries again later.
                    if (this.host.isResumedState()) {
                        lifecycle = this.host.getLifecycle();
                        this.adLoader.attachNativeAd(this.container, lifecycle);
                    }
                    return;
                }
                if (this.host.isResumedState()) {
                    lifecycle = this.host.getLifecycle();
                    this.adLoader.attachNativeAd(this.container, lifecycle);
                }
                return;
            }
            if (this.host.isResumedState()) {
                lifecycle = this.host.getLifecycle();
                this.adLoader.attachNativeAd(this.container, lifecycle);
            }
            return;
        }
        if (this.host.isResumedState()) {
            lifecycle = this.host.getLifecycle();
            this.adLoader.attachNativeAd(this.container, lifecycle);
        }
    }
}
