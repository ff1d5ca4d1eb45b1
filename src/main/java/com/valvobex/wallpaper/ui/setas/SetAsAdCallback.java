package com.valvobex.wallpaper.ui.setas;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import adlistener.BaseAdListener;

import com.valvobex.wallpaper.misc.ad.NativeAdSlot;
import com.valvobex.wallpaper.misc.ad.SetAsNativeAdOp;

/**
 * Ad listener shared by three screens; target is cast to the screen's class on each callback. On
 * failure, only the download fragment hides an ad frame, and the other screens get just the base
 * handling. On load, the success activity hands off to its own listener, while each fragment shows
 * the ad only if it is still added and resumed. A load that arrives after a fragment has paused or
 * detached is therefore dropped.
 */
public final class SetAsAdCallback extends BaseAdListener {
    public final Object target;
    // Selects the screen behind target: 0 success activity, 1 download fragment, else set-as fragment.
    public final int type;

    public SetAsAdCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAdFailed(String oid, String errorMsg) {
        switch (this.type) {
            case 1: {
                // The base failure handling runs first, then the frame is hidden.
                super.onAdFailed(oid, errorMsg);
                WallpaperDownloadFragment wallpaperDownloadFragment = (WallpaperDownloadFragment) this.target;
                // Only the frame selected by nativeAdEnabled is hidden; the other frame keeps its
                // visibility.
                if (wallpaperDownloadFragment.nativeAdEnabled) {
                    wallpaperDownloadFragment.getBinding().nativeAdFrame.setVisibility(View.GONE);
                } else {
                    wallpaperDownloadFragment.getBinding().adFrame.setVisibility(View.GONE);
                }
                return;
            }
            // Types 0 and any value other than 1 get only the base handling, so no view is hidden.
            default:
                super.onAdFailed(oid, errorMsg);
                return;
        }
    }

    @Override
    public final void onAdLoaded(String oid) {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0: {
                SetWpSuccessActivity setWpSuccessActivity = (SetWpSuccessActivity) target;
                // The activity's own native listener receives the same oid.
                setWpSuccessActivity.getSetWpSuccessNativeAdListener().onAdLoaded(oid);
                return;
            }
            case 1: {
                WallpaperDownloadFragment wallpaperDownloadFragment = (WallpaperDownloadFragment) target;
                // The ad is not shown when the fragment is not both added and resumed, and nothing
                // here retries it later.
                if (wallpaperDownloadFragment.isAdded() && wallpaperDownloadFragment.isResumed()) {
                    wallpaperDownloadFragment.showAd();
                }
                return;
            }
            default: {
                WallpaperSetAsFragment wallpaperSetAsFragment = (WallpaperSetAsFragment) target;
                if (wallpaperSetAsFragment.isAdded() && wallpaperSetAsFragment.isResumed()) {
                    NativeAdSlot nativeAdSlot = SetAsNativeAdOp.INSTANCE;
                    // This passes the fragment's view lifecycle, not the fragment lifecycle;
                    // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                    // view.
                    Lifecycle lifecycle = wallpaperSetAsFragment.getViewLifecycleOwner().getLifecycle();
                    CardView adFrame = wallpaperSetAsFragment.getBinding().adFrame;
                    nativeAdSlot.attachNativeAd(adFrame, lifecycle);
                }
                return;
            }
        }
    }
}
