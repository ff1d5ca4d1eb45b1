/*
 * Describes the layout for the bottom native banner when the Max-style layout path is used. Every
 * binding hook is empty, so only the layout resource and the media view id carry information.
 * NativeBottomBannerRenderer hands out the shared INSTANCE from getMaxLayout.
 */
package com.valvobex.wallpaper.misc.ad;

import adstyle.MaxNativeLayout;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class NativeBannerMaxAd implements MaxNativeLayout {
    public static final NativeBannerMaxAd INSTANCE = new NativeBannerMaxAd();

    @Override // adstyle.MaxNativeLayout
    public void bindHeadline() {
    }

    @Override // adstyle.MaxNativeLayout
    public void bindBody() {
    }

    @Override // adstyle.MaxNativeLayout
    public void bindIcon() {
    }

    @Override // adstyle.MaxNativeLayout
    public void bindCallToAction() {
    }

    @Override // adstyle.MaxNativeLayout
    public int getLayoutId() {
        return R.layout.ad_native_bottom_banner_max;
    }

    @Override // adstyle.MaxNativeLayout
    public void bindAdChoices() {
    }

    @Override // adstyle.MaxNativeLayout
    public int getMediaViewId() {
        // Returns -1 in place of a view id from R.
        return -1;
    }

    @Override // adstyle.MaxNativeLayout
    public void bindMedia() {
    }
}
