package com.valvobex.wallpaper.misc.ad;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import adlayout.AdLayoutConfig;

public final class NativeWithMediaViewMaxConfig implements AdLayoutConfig {
    public static final NativeWithMediaViewMaxConfig INSTANCE = new NativeWithMediaViewMaxConfig();

    public NativeWithMediaViewMaxConfig() {
    }

    @Override
    public final void onInflated() {
    }

    @Override
    public final void onBound() {
    }

    @Override
    public int getLayoutRes() {
        // Differs from ad_native_with_media_view, which is the layout NativeWithMediaViewRenderer
        // inflates.
        return R.layout.ad_native_with_media_view_max;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public int getMediaViewId() {
        // The only config here that names a media view; the others return -1.
        return R.id.adMedia;
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onReleased() {
    }
}
