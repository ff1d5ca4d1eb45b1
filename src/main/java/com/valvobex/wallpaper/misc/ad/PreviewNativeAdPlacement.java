package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton placement "preview_native"; AdPlacement2 receives the numeric arguments 1 and 0.
 */
public final class PreviewNativeAdPlacement extends AdPlacement2 {
    public static final PreviewNativeAdPlacement INSTANCE = new PreviewNativeAdPlacement();

    public PreviewNativeAdPlacement() {
        super("preview_native", 1, 0);
    }
}
