/*
 * Declares spin_page_native through AdPlacement2 with the values 6 and 0.
 */
package com.valvobex.wallpaper.misc.ad;

public final class SpinPageNativeSlot extends AdPlacement2 {
    public static final SpinPageNativeSlot INSTANCE = new SpinPageNativeSlot();

    public SpinPageNativeSlot() {
        super("spin_page_native", 6, 0);
    }
}
