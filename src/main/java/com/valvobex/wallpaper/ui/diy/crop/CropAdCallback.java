/*
 * Ad listener for the crop screen's bottom native banner. On load, and only while the host
 * activity is resumed, the ad is attached to the given container, tied to the host's lifecycle,
 * and the ad layout is then styled. On failure the layout is styled without attaching anything.
 * Styling goes through runIfNotFinishing, so it is skipped for a CropActivity that is finishing.
 */
package com.valvobex.wallpaper.ui.diy.crop;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import adlistener.BaseAdListener;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot;
import com.valvobex.wallpaper.ui.base.BaseActivity;

public final class CropAdCallback extends BaseAdListener {

    public final CropActivity cropActivity;
    public final BaseActivity host;
    public final ViewGroup layout;

    public CropAdCallback(BaseActivity baseActivity, FrameLayout frameLayout, CropActivity cropActivity) {
        this.host = baseActivity;
        this.layout = frameLayout;
        this.cropActivity = cropActivity;
    }

    @Override
    public final void onAdFailed(String oid, String errorMsg) {
        y_2.r(oid, "oid");
        y_2.r(errorMsg, "errorMsg");
        // The base class handles the failure first. The layout is then styled even though no ad
        // was attached.
        super.onAdFailed(oid, errorMsg);
        CropActivity cropActivity = this.cropActivity;
        cropActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(((databinding.ActivityCropBinding) cropActivity.getBinding()).adLayout); return kotlin.Unit.INSTANCE; });
    }

    @Override
    public final void onAdLoaded(String oid) {
        y_2.r(oid, "oid");
        BaseActivity host = this.host;
        // A load that arrives while the host is not resumed is dropped: nothing is attached or
        // styled.
        if (host.isResumedState()) {
            Lifecycle lifecycle = host.getLifecycle();
            y_2.q(lifecycle, "<get-lifecycle>(...)");
            DiyBottomNativeBannerSlot.INSTANCE.attachNativeAd(this.layout, lifecycle);
            CropActivity cropActivity = this.cropActivity;
            cropActivity.runIfNotFinishing(() -> { com.valvobex.wallpaper.ui.diy.DiyKt.styleNativeAd(((databinding.ActivityCropBinding) cropActivity.getBinding()).adLayout); return kotlin.Unit.INSTANCE; });
        }
    }
}
