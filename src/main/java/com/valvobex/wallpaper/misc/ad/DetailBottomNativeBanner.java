package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton placement "detail_bottom_native_banner"; AdPlacement2 receives the numeric arguments 4
 * and 0.
 */
public final class DetailBottomNativeBanner extends AdPlacement2 {
    public static final DetailBottomNativeBanner INSTANCE = new DetailBottomNativeBanner();

    public DetailBottomNativeBanner() {
        super("detail_bottom_native_banner", 4, 0);
    }
}
