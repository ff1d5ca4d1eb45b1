/*
 * Ties a native ad placement id to a renderer chosen by an integer type. A constructor sets the
 * type once. prepareAd later registers this object's placementId with AdRegistry using the
 * renderer for that type, so the placement must be fully built before prepareAd runs.
 */
package com.valvobex.wallpaper.misc.ad;

import ads.AdRegistry;

public abstract class AdPlacement2 extends NativeAdSlot {
    /**
     * prepareAd reads this to pick a renderer, and any value other than 0 to 5 reaches the default
     * branch.
     */
    public int type;

    /**
     * Stores the type unchanged, so a value such as 9 also ends in the default branch.
     */
    public AdPlacement2(String str, int i8) {
        super(str);
        this.type = i8;
    }

    // Types outside 1..6 fall back to 0.
    public AdPlacement2(String str, int i8, int i9) {
        // For example, 6 stays 6 and gets the default renderer, while 7 becomes 0 and gets
        // NativeAdInstallStyle.
        this(str, i8 >= 1 && i8 <= 6 ? i8 : 0);
    }

    @Override
    public final void prepareAd() {
        switch (this.type) {
            case 0: {
                String str = this.placementId;
                if (!AdRegistry.isRegistered(str)) {
                    AdRegistry.register(str, NativeAdInstallStyle.INSTANCE);
                    return;
                }
                return;
            }
            case 1: {
                String str2 = this.placementId;
                if (!AdRegistry.isRegistered(str2)) {
                    AdRegistry.register(str2, PreviewAdRenderer.INSTANCE);
                    return;
                }
                return;
            }
            case 2: {
                String str3 = this.placementId;
                if (!AdRegistry.isRegistered(str3)) {
                    AdRegistry.register(str3, DownloadNativeAdStyle.INSTANCE);
                    return;
                }
                return;
            }
            case 3: {
                String str4 = this.placementId;
                if (!AdRegistry.isRegistered(str4)) {
                    AdRegistry.register(str4, DisabledNativeAdStyle.INSTANCE);
                    return;
                }
                return;
            }
            case 4: {
                // Type 4 and the default register without the isRegistered check that the other
                // cases make.
                AdRegistry.register(this.placementId, WallpaperAbAdRenderer.INSTANCE);
                return;
            }
            case 5: {
                String str5 = this.placementId;
                if (!AdRegistry.isRegistered(str5)) {
                    AdRegistry.register(str5, NativeWithMediaViewRenderer.INSTANCE);
                    return;
                }
                return;
            }
            default: {
                AdRegistry.register(this.placementId, NativeBottomBannerRenderer.INSTANCE);
                return;
            }
        }
    }
}
