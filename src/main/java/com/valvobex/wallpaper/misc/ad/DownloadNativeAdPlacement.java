package com.valvobex.wallpaper.misc.ad;

/**
 * Singleton placement "download_native"; AdPlacement2 receives the numeric arguments 2 and 0.
 */
public final class DownloadNativeAdPlacement extends AdPlacement2 {
    public static final DownloadNativeAdPlacement INSTANCE = new DownloadNativeAdPlacement();

    public DownloadNativeAdPlacement() {
        super("download_native", 2, 0);
    }
}
