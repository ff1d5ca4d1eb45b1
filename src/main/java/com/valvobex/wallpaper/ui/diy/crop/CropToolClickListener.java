/*
 * One click listener class for several crop-screen buttons, with the type field choosing the
 * action. Types 0 and 1 change the image rotation and then refit the image to the crop bounds.
 * Types 2 and 3 act on the path overlay, types 4 to 6 open menu panels 1 to 3, and any other value
 * opens panel 4. The view fields read on CropActivity must be set before any click, since a null
 * field ends in an exception.
 */
package com.valvobex.wallpaper.ui.diy.crop;

import android.view.View;

import com.android.billingclient.api.y_2;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.PathOverlayView;


public final class CropToolClickListener implements View.OnClickListener {

    public final CropActivity activity;
    public final int type;

    public CropToolClickListener(CropActivity cropActivity, int type) {
        this.type = type;
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CropActivity cropActivity = this.activity;
        switch (type) {
            case 0: {
                y_2.r(cropActivity, "this$0");
                GestureCropImageView gestureCropImageView = cropActivity.gestureCropImageView;
                if (gestureCropImageView == null) {
                    y_2.Y("gestureCropImageView");
                    throw null;
                }
                // The negated current angle is passed, the same delta form onScroll uses, so the
                // target angle is 0. For example, a current angle of 30 passes -30.
                gestureCropImageView.i(-gestureCropImageView.getCurrentAngle());
                GestureCropImageView gestureCropView = cropActivity.gestureCropImageView;
                if (gestureCropView != null) {
                    gestureCropView.setImageToWrapCropBounds(true);
                    return;
                } else {
                    y_2.Y("gestureCropImageView");
                    throw null;
                }
            }
            case 1: {
                y_2.r(cropActivity, "this$0");
                GestureCropImageView gestureCropView2 = cropActivity.gestureCropImageView;
                if (gestureCropView2 == null) {
                    y_2.Y("gestureCropImageView");
                    throw null;
                }
                // A fixed 90 is passed each time, so repeated clicks add up: two clicks from 0
                // give 180.
                gestureCropView2.i(90.0f);
                GestureCropImageView gestureCropView3 = cropActivity.gestureCropImageView;
                if (gestureCropView3 != null) {
                    gestureCropView3.setImageToWrapCropBounds(true);
                    return;
                } else {
                    y_2.Y("gestureCropImageView");
                    throw null;
                }
            }
            case 2: {
                y_2.r(cropActivity, "this$0");
                PathOverlayView pathOverlayView = cropActivity.pathOverlayView;
                if (pathOverlayView == null) {
                    y_2.Y("pathOverlayView");
                    throw null;
                }
                // When f is set, a() runs. Otherwise b() runs, but only while g is clear.
                if (pathOverlayView.f) {
                    pathOverlayView.a();
                    return;
                } else {
                    if (pathOverlayView.g) {
                        return;
                    }
                    pathOverlayView.b();
                    return;
                }
            }
            case 3: {
                y_2.r(cropActivity, "this$0");
                PathOverlayView pathOverlayView2 = cropActivity.pathOverlayView;
                if (pathOverlayView2 == null) {
                    y_2.Y("pathOverlayView");
                    throw null;
                }
                // b() runs only when g is set. Because case 2 calls b() only when g is clear, the
                // two buttons call b() in opposite g states.
                if (pathOverlayView2.g) {
                    pathOverlayView2.b();
                    return;
                }
                return;
            }
            case 4: {
                y_2.r(cropActivity, "this$0");
                // Types 4 to 6 map to panels 1 to 3, one above the type minus 3.
                cropActivity.showMenuPanel(1);
                return;
            }
            case 5: {
                y_2.r(cropActivity, "this$0");
                cropActivity.showMenuPanel(2);
                return;
            }
            case 6: {
                y_2.r(cropActivity, "this$0");
                cropActivity.showMenuPanel(3);
                return;
            }
            // Any type outside 0 to 6 opens panel 4, so an unexpected value still opens a panel
            // instead of doing nothing.
            default: {
                y_2.r(cropActivity, "this$0");
                cropActivity.showMenuPanel(4);
                return;
            }
        }
    }
}
