/*
 * Layout config naming ad_native_unlocked_view_max as the layout and adMedia as the media view id.
 * All six lifecycle hooks are empty and there are no fields, so one shared INSTANCE serves every
 * caller.
 */
package com.valvobex.wallpaper.misc.ad;

import adlayout.AdLayoutConfig;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class UnlockedNativeViewMaxProvider implements AdLayoutConfig {
    public static final UnlockedNativeViewMaxProvider INSTANCE = new UnlockedNativeViewMaxProvider();

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onBind() {
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.ad_native_unlocked_view_max;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final int getMediaViewId() {
        return R.id.adMedia;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onRecycle() {
    }
}
