package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton "set_as_native" placement, built with the values 5 and 0.
 */
public final class SetAsNativeAdOp extends AdPlacement2 {

    public static final SetAsNativeAdOp INSTANCE = new SetAsNativeAdOp();

    public SetAsNativeAdOp() {
        super("set_as_native", 5, 0);
    }
}
