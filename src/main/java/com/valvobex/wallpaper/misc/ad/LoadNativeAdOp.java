package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton "load_native" placement, built with both extra constructor values at 0. Any two
 * LoadNativeAdOp objects compare equal, and the constant hash code keeps hashCode consistent with
 * that.
 */
public final class LoadNativeAdOp extends AdPlacement2 {

    public static final LoadNativeAdOp INSTANCE = new LoadNativeAdOp();

    public LoadNativeAdOp() {
        super("load_native", 0, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadNativeAdOp)) {
            return false;
        }
        LoadNativeAdOp other = (LoadNativeAdOp) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -889738762;
    }

    @Override
    public final String toString() {
        return "LoadNativeAd";
    }
}
