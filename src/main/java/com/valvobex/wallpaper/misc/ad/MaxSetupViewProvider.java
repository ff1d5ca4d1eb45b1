/*
 * Layout config that supplies the ad_setup_max_view layout and adMedia as its media view id. Every
 * lifecycle hook is empty and the class holds no state. DisabledNativeAdStyle returns INSTANCE
 * from getNativeAdStyle.
 */
package com.valvobex.wallpaper.misc.ad;

import adlayout.AdLayoutConfig;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class MaxSetupViewProvider implements AdLayoutConfig {
    public static final MaxSetupViewProvider INSTANCE = new MaxSetupViewProvider();

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onBind() {
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.ad_setup_max_view;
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
