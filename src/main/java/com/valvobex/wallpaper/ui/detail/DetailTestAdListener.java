/*
 * Calls the detail test activity's view model tryShowAd whenever an ad fails to load or is closed.
 * The 0 case and the default case of each callback make the same call, so screenType does not
 * change behaviour. Both callbacks reach the view model through the activity held here.
 */
package com.valvobex.wallpaper.ui.detail;

import adlistener.BaseAdListener;

public final class DetailTestAdListener extends BaseAdListener {

    /**
     * Any value, 0 or not, reaches the same tryShowAd call in both callbacks.
     */
    public final int screenType;

    public final WallpaperDetailTestActivity activity;

    public DetailTestAdListener(WallpaperDetailTestActivity wallpaperDetailTestActivity, int i) {
        this.screenType = i;
        this.activity = wallpaperDetailTestActivity;
    }

    @Override
    public void onAdFailed(String oid, String errorMsg) {
        switch (this.screenType) {
            case 0:
                WallpaperDetailTestActivity testActivity = this.activity;
                int i = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                testActivity.getWallpaperViewModel().tryShowAd();
                return;
            default:
                WallpaperDetailTestActivity wallpaperDetailTestActivity = this.activity;
                int i2 = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                wallpaperDetailTestActivity.getWallpaperViewModel().tryShowAd();
                return;
        }
    }

    @Override
    public void onAdClosed(String oid) {
        switch (this.screenType) {
            case 0:
                WallpaperDetailTestActivity testActivity = this.activity;
                int i = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                testActivity.getWallpaperViewModel().tryShowAd();
                return;
            default:
                WallpaperDetailTestActivity wallpaperDetailTestActivity = this.activity;
                int i2 = WallpaperDetailTestActivity.NO_FLAG_VALUE;
                wallpaperDetailTestActivity.getWallpaperViewModel().tryShowAd();
                return;
        }
    }
}
