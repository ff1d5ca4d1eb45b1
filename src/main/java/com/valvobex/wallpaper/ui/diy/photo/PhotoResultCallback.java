/*
 * Handles two activity results for the photo DIY screen, chosen by type. Any non-zero type takes a
 * picked image Uri, creates a fresh output Uri and launches the crop screen through the activity's
 * cropLauncher. Type 0 takes the crop screen's result and stores its output Uri in the activity's
 * imageUri, closing the pick-then-crop loop.
 */
package com.valvobex.wallpaper.ui.diy.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper;

public final class PhotoResultCallback implements ActivityResultCallback {
    public final int type;
    public final DiyPhotoActivity activity;

    public PhotoResultCallback(DiyPhotoActivity diyPhotoActivity, int type) {
        this.type = type;
        this.activity = diyPhotoActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        DiyPhotoActivity diyPhotoActivity = this.activity;
        // The type fixes what obj is: an ActivityResult for 0 and a possibly null Uri for anything
        // else, so a callback built with the wrong type fails the cast.
        switch (this.type) {
            case 0: {
                // Result of the crop screen
                ActivityResult result = (ActivityResult) obj;
                // On cancel or missing data, croppedUri keeps its
                // previous value.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri inputUri = (Uri) data.getParcelableExtra("input_uri");
                        // If the result intent has no "output_uri" extra, getParcelableExtra
                        // returns null and imageUri is set to null.
                        diyPhotoActivity.imageUri = (Uri) data.getParcelableExtra("output_uri");
                    }
                }
                return;
            }
            default: {
                // A picked image is sent on to the crop screen
                Uri uri = (Uri) obj;
                // A null Uri launches nothing and leaves the activity unchanged.
                if (uri != null) {
                    Uri outputUri = DiyFileHelper.INSTANCE.createCropUri();
                    Intent intent = retrofit2.a.J(diyPhotoActivity, diyPhotoActivity.source, "", uri, outputUri);
                    y_2.K(diyPhotoActivity.cropLauncher, intent);
                }
                return;
            }
        }
    }
}
