/*
 * Forwards clicks on MysteryWallpaperView to its try-unlock callback. Both click types do the same
 * thing. The callback is looked up at click time, so one assigned after this listener was attached
 * is still used, and a null callback makes the click do nothing.
 */
package com.valvobex.wallpaper.ui.detail.view;

import android.view.View;

public final class MysteryViewClickListener implements View.OnClickListener {

    /**
     * Any value, 0 or not, gives the same result in onClick.
     */
    public final int clickType;

    public final MysteryWallpaperView view;

    public MysteryViewClickListener(MysteryWallpaperView mysteryWallpaperView, int i) {
        this.clickType = i;
        this.view = mysteryWallpaperView;
    }

    @Override
    public void onClick(View v) {
        switch (this.clickType) {
            case 0:
                int i = MysteryWallpaperView.STATE_DEFAULT;
                MysteryWallpaperView mysteryWallpaperView = this.view;
                kotlin.jvm.functions.Function0<kotlin.Unit> onTryUnlockListener = mysteryWallpaperView.getOnTryUnlockListener();
                if (onTryUnlockListener != null) {
                    onTryUnlockListener.invoke();
                    return;
                }
                return;
            default:
                int i2 = MysteryWallpaperView.STATE_DEFAULT;
                MysteryWallpaperView mysteryWallpaperView2 = this.view;
                kotlin.jvm.functions.Function0<kotlin.Unit> onTryUnlockListener2 = mysteryWallpaperView2.getOnTryUnlockListener();
                if (onTryUnlockListener2 != null) {
                    onTryUnlockListener2.invoke();
                    return;
                }
                return;
        }
    }
}
