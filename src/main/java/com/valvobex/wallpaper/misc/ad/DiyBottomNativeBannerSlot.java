/*
 * Declares the diy_bottom_native_banner placement, passing its id and the values 6 and 0 to
 * AdPlacement2.
 */
package com.valvobex.wallpaper.misc.ad;

public final class DiyBottomNativeBannerSlot extends AdPlacement2 {
    public static final DiyBottomNativeBannerSlot INSTANCE = new DiyBottomNativeBannerSlot();

    public DiyBottomNativeBannerSlot() {
        super("diy_bottom_native_banner", 6, 0);
    }
}
