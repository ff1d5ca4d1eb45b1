package com.valvobex.wallpaper.misc.ad;

import ads.AdRegistry;

/**
 * Singleton "wallpaper_feed_native" slot. When prepared, it registers NativeAdStyleOne in
 * AdRegistry under its own placement id, so feed ads use the home-feed layout.
 */
public final class WallpaperFeedNativeAdPlacement extends NativeAdSlot {

    public static final WallpaperFeedNativeAdPlacement INSTANCE = new WallpaperFeedNativeAdPlacement();

    public WallpaperFeedNativeAdPlacement() {
        super("wallpaper_feed_native");
    }

    @Override
    public final void prepareAd() {
        NativeAdStyleOne nativeAdStyleOne = NativeAdStyleOne.INSTANCE;
        AdRegistry.register(placementId, nativeAdStyleOne);
    }
}
