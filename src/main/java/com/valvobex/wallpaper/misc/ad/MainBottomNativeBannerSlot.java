/*
 * Declares the main_bottom_native_banner placement, passing its id and the values 6 and 0 to
 * AdPlacement2.
 */
package com.valvobex.wallpaper.misc.ad;

public final class MainBottomNativeBannerSlot extends AdPlacement2 {
    public static final MainBottomNativeBannerSlot INSTANCE = new MainBottomNativeBannerSlot();

    public MainBottomNativeBannerSlot() {
        super("main_bottom_native_banner", 6, 0);
    }

}
