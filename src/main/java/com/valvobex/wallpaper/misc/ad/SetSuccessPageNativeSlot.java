/*
 * Native slot for set_success_page_native that adds nothing to NativeAdSlot beyond passing that
 * id.
 */
package com.valvobex.wallpaper.misc.ad;

public final class SetSuccessPageNativeSlot extends NativeAdSlot {

    public static final SetSuccessPageNativeSlot INSTANCE = new SetSuccessPageNativeSlot();

    public SetSuccessPageNativeSlot() {
        super("set_success_page_native");
    }
}
