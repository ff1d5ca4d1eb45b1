package com.valvobex.wallpaper.misc.ad;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import adlayout.AdLayoutConfig;

public final class WallpaperAbAdConfig implements AdLayoutConfig {
    public static final WallpaperAbAdConfig INSTANCE = new WallpaperAbAdConfig();

    public WallpaperAbAdConfig() {
    }

    @Override
    public final void onInflated() {
    }

    @Override
    public final void onBound() {
    }

    @Override
    public int getLayoutRes() {
        // Must stay the same layout that WallpaperAbAdRenderer inflates.
        return R.layout.ad_native_wallpaper_ab;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public int getMediaViewId() {
        // Returns -1 instead of a view ID; WallpaperAbAdRenderer registers no MediaView for this
        // layout.
        return -1;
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
