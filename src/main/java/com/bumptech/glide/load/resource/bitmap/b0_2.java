package com.bumptech.glide.load.resource.bitmap;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.model.MaxNativeAdHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService;
import com.kk.parallax3d.model.ParallaxImage;

/**
 * The app's merged helpers: the ad stack's log lines (e debug, q info, k warn, f error), the
 * OpenGL ES 2 check for parallax wallpapers, and placing a MAX native ad view in its container.
 */
public final class b0_2 {
    private static final String TAG = "AdLoader";

    private b0_2() {
    }

    public static void e(String message) {
        Log.d(TAG, message);
    }

    public static void q(String message) {
        Log.i(TAG, message);
    }

    public static void k(String message) {
        Log.w(TAG, message);
    }

    public static void f(String message) {
        Log.e(TAG, message);
    }

    /** True when the device supports OpenGL ES 2.0 or later. */
    public static boolean g(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        ConfigurationInfo info = manager.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x20000;
    }

    /** Shows the ad's view as the only child of container. */
    public static void p(MaxNativeAdHolder ad, FrameLayout container) {
        View adView = ad.nativeAdView;
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }

    /** The image loader a parallax engine decodes its layers with. */
    public static RequestManager m(Context context) {
        return Glide.with(context);
    }

    /** Saves the image the parallax live wallpaper shows. */
    public static void o(Context context, ParallaxImage image) {
        ParallaxWallpaperService.save(context, image);
    }
}
