/*
 * Refreshes the parallax seek bars with the power of the layer active in the make view, or with
 * the first stored layer's power when none is active.
 */
package com.valvobex.wallpaper.ui.diy.parallax;

import com.android.billingclient.api.y_2;

public final class PowerUpdateRunnable implements Runnable {
    public final DiyParallaxActivity activity;

    public PowerUpdateRunnable(DiyParallaxActivity diyParallaxActivity) {
        this.activity = diyParallaxActivity;
    }

    @Override
    public final void run() {
        DiyParallaxActivity diyParallaxActivity = this.activity;
        y_2.r(diyParallaxActivity, "this$0");
        ParallaxViewModel viewModel = diyParallaxActivity.getViewModel();
        diyParallaxActivity.updateSeekBars(viewModel.getLayerPower(diyParallaxActivity.getBinding().makeView.getActiveLayer()));
    }
}
