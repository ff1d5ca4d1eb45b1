/*
 * Declares the theme_bottom_native_banner placement, passing its id and the values 6 and 0 to
 * AdPlacement2.
 */
package com.valvobex.wallpaper.misc.ad;

public final class ThemeBottomNativeBannerSlot extends AdPlacement2 {
    public static final ThemeBottomNativeBannerSlot INSTANCE = new ThemeBottomNativeBannerSlot();

    public ThemeBottomNativeBannerSlot() {
        super("theme_bottom_native_banner", 6, 0);
    }

}
