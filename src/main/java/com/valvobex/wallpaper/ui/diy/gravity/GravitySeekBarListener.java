/*
 * Shows the live speed value while the seek bar is dragged. When the drag ends, it writes a
 * density to every gravity element whose url matches the active bitmap layer's uri. Nothing
 * changes when there is no active layer or the active layer is not a bitmap layer.
 */
package com.valvobex.wallpaper.ui.diy.gravity;

import android.net.Uri;
import android.widget.SeekBar;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.GravityElement;

import java.util.List;

import diylayer.DiyBitmapLayer;
import diylayer.DiyImageLayer;
import diylayer.DiyLayer;

public final class GravitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DiyGravityActivity activity;

    public GravitySeekBarListener(DiyGravityActivity diyGravityActivity) {
        this.activity = diyGravityActivity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i2, boolean z) {
        this.activity.getBinding().seekSpeedProgress.setText(String.valueOf(i2));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int i2;
        DiyGravityActivity diyGravityActivity = this.activity;
        DiyLayer activeLayer = diyGravityActivity.getBinding().makeView.getActiveLayer();
        if (activeLayer != null) {
            if (seekBar != null) {
                i2 = seekBar.getProgress();
            } else {
                // A null seek bar falls back to 10, which gives a density of 90.
                i2 = 10;
            }
            DiyGravityViewModel viewModel = diyGravityActivity.getViewModel();
            viewModel.getClass();
            DiyBitmapLayer bitmapLayer = null;
            if (activeLayer instanceof DiyBitmapLayer) {
                bitmapLayer = (DiyBitmapLayer) activeLayer;
            }
            if (bitmapLayer != null) {
                Uri uri = ((DiyImageLayer) bitmapLayer).uri;
                // Density is the inverse of the seek bar progress.
                float f2 = (float) (100 - i2);
                List<GravityElement> elements = viewModel.wallpaper.getElements();
                // A layer without a uri is compared against the empty string.
                String uri_String = "";
                if (uri != null) {
                    String uri_toString = uri.toString();
                    if (uri_toString != null) {
                        uri_String = uri_toString;
                    }
                }
                // The loop does not stop at the first match, so elements that share one url all
                // get the new density.
                for (GravityElement next : elements) {
                    if (y_2.g(next.getUrl(), uri_String)) {
                        next.setDensity(f2);
                    }
                }
            }
        }
    }
}
