/*
 * Reacts to ad callbacks for the photo DIY screen. A loaded native ad is placed into the held
 * container only while the host activity is resumed. On both load and failure, the activity's ad
 * layout is styled through runIfNotFinishing, so its views are not touched once the activity is
 * finishing.
 */
package com.valvobex.wallpaper.ui.diy.photo;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import adlistener.BaseAdListener;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

public final class PhotoAdListener extends BaseAdListener {
    public final ViewGroup adContainer;
    public final BaseActivity baseActivity;
    public final DiyPhotoActivity diyActivity;

    public PhotoAdListener(BaseActivity baseActivity, FrameLayout frameLayout, DiyPhotoActivity diyPhotoActivity) {
        super();
        this.baseActivity = baseActivity;
        this.adContainer = frameLayout;
        this.diyActivity = diyPhotoActivity;
    }

    @Override
    public final void onAdLoaded(String oid) {
        y_2.r(oid, "oid");
        // A load that arrives while the activity is paused or stopped is dropped, and nothing in
        // this listener retries it later.
        if (this.baseActivity.isResumedState()) {
            Lifecycle lifecycle = this.baseActivity.getLifecycle();
            y_2.q(lifecycle, "<get-lifecycle>(...)");
            DiyBottomNativeBannerSlot.INSTANCE.attachNativeAd(this.adContainer, lifecycle);
            DiyPhotoActivity diyPhotoActivity = this.diyActivity;
            diyPhotoActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(diyPhotoActivity.getBinding().adLayout); return kotlin.Unit.INSTANCE; });
        }
    }

    @Override
    public final void onAdFailed(String oid, String errorMsg) {
        y_2.r(oid, "oid");
        y_2.r(errorMsg, "errorMsg");
        // The base failure handling runs first. The ad layout then gets the same styling as on
        // success, so it looks alike whether or not an ad arrived.
        super.onAdFailed(oid, errorMsg);
        DiyPhotoActivity diyPhotoActivity = this.diyActivity;
        diyPhotoActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(diyPhotoActivity.getBinding().adLayout); return kotlin.Unit.INSTANCE; });
    }
}
