/*
 * One click listener class serves two buttons, chosen by the index it is built with. Index 0 hides
 * the speed controls, and any other index asks the activity's image bridge to pick an image.
 */
package com.valvobex.wallpaper.ui.diy.gravity;

import android.view.View;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge;

public final class GravityClickListener implements View.OnClickListener {
    public final int index;
    public final DiyGravityActivity activity;

    public GravityClickListener(DiyGravityActivity diyGravityActivity, int i2) {
        this.index = i2;
        this.activity = diyGravityActivity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.index;
        DiyGravityActivity diyGravityActivity = this.activity;
        switch (i2) {
            case 0:
                diyGravityActivity.getBinding().speedGroup.setVisibility(View.GONE);
                return;
            default:
                y_2.r(diyGravityActivity, "this$0");
                DiyGetImageBridge diyGetImageBridge = diyGravityActivity.getImageBridge;
                if (diyGetImageBridge != null) {
                    diyGetImageBridge.pickImage();
                    return;
                } else {
                    // If the bridge field is still null, y_2.Y is called and then throw null
                    // raises a NullPointerException, so no image is picked.
                    y_2.Y("getImageBridge");
                    throw null;
                }
        }
    }
}
