/*
 * Handles the two parallax-power seek bars, one listener per axis. While the thumb moves, only the
 * matching label changes, showing the progress as a signed percentage. The value is written into
 * the target layer's ParallaxPower only when tracking stops. The X and Y branches differ only in
 * the label and the power setter. The layer is found the same way as in the view model's power
 * lookup, except that every case where that lookup returns an empty power ends here with nothing
 * written.
 */
package com.valvobex.wallpaper.ui.diy.parallax;

import android.net.Uri;
import android.util.Size;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper;
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer;
import com.valvobex.wallpaper.data.model.diy.ParallaxPower;

import java.util.Iterator;
import java.util.List;

import diylayer.DiyBitmapLayer;
import diylayer.DiyImageLayer;
import diylayer.DiyLayer;

public final class SeekBarPowerListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * A value of 0 selects the X axis, and any other value selects Y.
     */
    public final int axis;
    public final DiyParallaxActivity activity;

    public SeekBarPowerListener(DiyParallaxActivity diyParallaxActivity, int i) {
        this.axis = i;
        this.activity = diyParallaxActivity;
    }

    // Progress 0..100 is shown as a percentage from -100 to 100.
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        switch (this.axis) {
            case 0:
                TextView textView = this.activity.getBinding().seekSpeedXProgress;
                Size size = ParallaxBitmapUtils.canvasSize;
                // Progress 75 gives (25 / 50) * 100 = 50, progress 0 gives -100 and progress 100
                // gives 100. The int cast truncates toward zero.
                textView.setText(String.valueOf((int) (((i - 50) / 50.0f) * 100)));
                return;
            default:
                TextView textView2 = this.activity.getBinding().seekSpeedYProgress;
                Size size2 = ParallaxBitmapUtils.canvasSize;
                textView2.setText(String.valueOf((int) (((i - 50) / 50.0f) * 100)));
                return;
        }
    }

    /**
     * Nothing happens when tracking starts, because the power is only written on release.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    // Stores the progress, mapped to -1..1, as the parallax power of the active layer.
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.axis) {
            case 0:
                // A null seek bar is treated as the centre, 50, which stores a power of 0.
                int progress = seekBar != null ? seekBar.getProgress() : 50;
                Size size = ParallaxBitmapUtils.canvasSize;
                DiyParallaxActivity diyParallaxActivity = this.activity;
                ParallaxViewModel viewModel = diyParallaxActivity.getViewModel();
                DiyParallaxWallpaper wallpaper = viewModel.wallpaper;
                // The active layer is read at release time, so the value goes to whichever layer
                // is active then.
                DiyLayer activeLayer = diyParallaxActivity.getBinding().makeView.getActiveLayer();
                List<ParallaxLayer> layers = wallpaper.getLayers();
                ParallaxLayer parallaxLayer = null;
                // A bitmap layer is searched for by its uri string among the stored layers. A
                // non-bitmap layer or a missing uri ends the call with nothing stored.
                if (activeLayer != null) {
                    if (activeLayer instanceof DiyBitmapLayer) {
                        Uri uri = ((DiyImageLayer) ((DiyBitmapLayer) activeLayer)).uri;
                        if (uri != null) {
                            String uriString = uri.toString();
                            if (uriString != null) {
                                Iterator it = layers.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    Object next = it.next();
                                    if (y_2.g(((ParallaxLayer) next).getUrl(), uriString)) {
                                        parallaxLayer = (ParallaxLayer) next;
                                        break;
                                    }
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // With no active layer, the first stored layer receives the value, as in the
                    // view model's lookup.
                    parallaxLayer = (ParallaxLayer) kotlin.collections.CollectionsKt.getOrNull(layers, 0);
                }
                ParallaxPower power = parallaxLayer != null ? parallaxLayer.getPower() : null;
                // No stored match, an empty layer list or a layer without power leaves every power
                // unchanged.
                if (power == null) {
                    return;
                }
                // Progress 75 stores 0.5, progress 25 stores -0.5 and progress 50 stores 0.
                power.setPowerX((progress - 50) / 50.0f);
                return;
            default:
                // The Y branch repeats the X branch step by step, but writes the Y power.
                int progress2 = seekBar != null ? seekBar.getProgress() : 50;
                Size size2 = ParallaxBitmapUtils.canvasSize;
                DiyParallaxActivity diyParallaxActivity2 = this.activity;
                ParallaxViewModel viewModel2 = diyParallaxActivity2.getViewModel();
                DiyParallaxWallpaper wallpaper2 = viewModel2.wallpaper;
                DiyLayer activeLayer2 = diyParallaxActivity2.getBinding().makeView.getActiveLayer();
                List<ParallaxLayer> layers2 = wallpaper2.getLayers();
                ParallaxLayer parallaxLayer2 = null;
                if (activeLayer2 != null) {
                    if (activeLayer2 instanceof DiyBitmapLayer) {
                        Uri uri2 = ((DiyImageLayer) ((DiyBitmapLayer) activeLayer2)).uri;
                        if (uri2 != null) {
                            String uriString2 = uri2.toString();
                            if (uriString2 != null) {
                                Iterator it2 = layers2.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    Object next2 = it2.next();
                                    if (y_2.g(((ParallaxLayer) next2).getUrl(), uriString2)) {
                                        parallaxLayer2 = (ParallaxLayer) next2;
                                        break;
                                    }
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    parallaxLayer2 = (ParallaxLayer) kotlin.collections.CollectionsKt.getOrNull(layers2, 0);
                }
                ParallaxPower power2 = parallaxLayer2 != null ? parallaxLayer2.getPower() : null;
                if (power2 == null) {
                    return;
                }
                // Progress 100 stores 1.0 and progress 0 stores -1.0.
                power2.setPowerY((progress2 - 50) / 50.0f);
                return;
        }
    }
}
