/*
 * Carries crop and rotation events back to CropActivity. A finished crop returns -1 (RESULT_OK)
 * with input_uri and output_uri extras. An error returns code 47 with an error_message extra, and
 * both outcomes finish the activity. Rotation changes update the degree label and the wheel
 * position, and wheel scrolls rotate the image; both directions use the same 180-degree scale.
 */
package com.valvobex.wallpaper.ui.diy.crop;

import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.ui.base.BaseActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import cropevent.CropEventListener;
import cropview.CropResultListener;
import binding.BindingRoot;
import databinding.ActivityCropBinding;
import rotation.RotationListener;

import java.util.Arrays;
import java.util.Locale;

public final class CropResultCallback implements CropResultListener, RotationListener, CropEventListener {
    public final CropActivity activity;

    public CropResultCallback(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onCropComplete(Uri resultUri) {
        y_2.r(resultUri, "resultUri");
        CropActivity cropActivity = this.activity;
        Intent data = new Intent();
        Uri inputUri = cropActivity.inputUri;
        // inputUri must be set by the time a crop completes. A null value ends in an exception
        // before any result is set.
        if (inputUri == null) {
            y_2.Y("inputUri");
            throw null;
        }
        data.putExtra("input_uri", inputUri);
        data.putExtra("output_uri", resultUri);
        cropActivity.setResult(-1, data);
        cropActivity.finish();
    }

    @Override
    public void onCropError(Throwable throwable) {
        y_2.r(throwable, "t");
        String message = throwable.getMessage();
        // A throwable without a message still yields a non-null error_message extra.
        if (message == null) {
            message = "unknown exception";
        }
        CropActivity cropActivity = this.activity;
        Intent intent = new Intent();
        intent.putExtra("error_message", message);
        cropActivity.setResult(47, intent);
        cropActivity.finish();
    }

    @Override
    public void onRotationChanged(float rotationAngle) {
        BaseActivity<BindingRoot> baseActivity = this.activity;
        ActivityCropBinding diyCropBinding = (ActivityCropBinding) baseActivity.getBinding();
        // The angle is truncated toward zero before formatting, so 45.7 shows "45°" and -12.9
        // shows "-12°".
        Object[] formatArgs = {Integer.valueOf((int) rotationAngle)};
        String format = String.format(Locale.getDefault(), "%d°", Arrays.copyOf(formatArgs, formatArgs.length));
        y_2.q(format, "format(locale, format, *args)");
        // The label is set first, then the wheel moves to angle / 180, so 90 degrees puts it at
        // 0.5 and -45 at -0.25.
        diyCropBinding.rotationTV.setText(format);
        ((ActivityCropBinding) baseActivity.getBinding()).rotationWheelView.setScrollPercent(rotationAngle / 180.0f);
    }

    @Override
    public void onScroll(float scrollPercent) {
        // The wheel turns the image to scrollPercent * 180 degrees, the inverse of
        // onRotationChanged, and the image is then fitted to the crop frame again.
        GestureCropImageView gestureCropImageView = this.activity.gestureCropImageView;
        // The value passed is the target angle minus the current one. For example, percent 0.25
        // with a current angle of 30 passes 45 - 30 = 15.
        gestureCropImageView.i(scrollPercent * 180.0f - gestureCropImageView.getCurrentAngle());
        gestureCropImageView.setImageToWrapCropBounds(true);
    }
}
