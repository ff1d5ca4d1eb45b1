/*
 * One click handler class serves two buttons on the parallax screen, and the action code given at
 * construction picks which. Action 0 reloads the seek bars from the active layer's parallax power.
 * Any other code opens the image picker to add a layer, but only while the view model still allows
 * more layers.
 */
package com.valvobex.wallpaper.ui.diy.parallax;

import android.view.View;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge;

public final class ParallaxClickListener implements View.OnClickListener {
    public final int action;
    public final DiyParallaxActivity activity;

    public ParallaxClickListener(DiyParallaxActivity diyParallaxActivity, int i) {
        this.action = i;
        this.activity = diyParallaxActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                new PowerUpdateRunnable(this.activity).run();
                return;
            default:
                DiyParallaxActivity diyParallaxActivity = this.activity;
                y_2.r(diyParallaxActivity, "this$0");
                // At the layer limit the click does nothing.
                if (diyParallaxActivity.getViewModel().canAddLayer()) {
                    DiyGetImageBridge diyGetImageBridge = diyParallaxActivity.getImageBridge;
                    // If the picker bridge was never set on the activity, this path throws instead
                    // of returning.
                    if (diyGetImageBridge != null) {
                        diyGetImageBridge.pickImage();
                        return;
                    } else {
                        y_2.Y("getImageBridge");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
