/*
 * Subscription-aware slot for the gift_wallpaper_unlock placement; its isEnabled override returns
 * false on every call.
 */
package com.valvobex.wallpaper.misc.ad;

public final class GiftWallpaperUnlockSlot extends SubscriptionAwareAd {
    public static final GiftWallpaperUnlockSlot INSTANCE = new GiftWallpaperUnlockSlot();
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public GiftWallpaperUnlockSlot() {
        super("gift_wallpaper_unlock");
    }
}
