/*
 * Receives activity results for WallpaperSetAsFragment and passes each result code to its
 * onSetAsResult. Any type other than 0 first saves AnimWallpaperSettings with the application
 * context when the code is RESULT_OK.
 */
package com.valvobex.wallpaper.ui.setas;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import animation.AnimWallpaperSettings;

public final class ActivityResultListener implements ActivityResultCallback {
    public final WallpaperSetAsFragment fragment;
    // 0 handles the plain result, else also reports a successful set first.
    public final int type;

    public ActivityResultListener(WallpaperSetAsFragment wallpaperSetAsFragment, int i) {
        this.type = i;
        this.fragment = wallpaperSetAsFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.type;
        WallpaperSetAsFragment wallpaperSetAsFragment = this.fragment;
        switch (i) {
            case 0: {
                // The callback is untyped, so obj is cast here, and any argument that is not an
                // ActivityResult throws ClassCastException.
                ActivityResult result = (ActivityResult) obj;
                wallpaperSetAsFragment.onSetAsResult(result.getResultCode());
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) obj;
                // Only an accepted result is reported to the tracker,
                // while onSetResult runs for every code, cancel included.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the result arrives.
                    Context applicationContext = wallpaperSetAsFragment.requireContext().getApplicationContext();
                    AnimWallpaperSettings.save(applicationContext);
                }
                // The save, when it happens, finishes before the fragment sees the code.
                wallpaperSetAsFragment.onSetAsResult(result.getResultCode());
                return;
            }
        }
    }
}
