/*
 * Pager adapter for the main wallpaper tabs. The page count is worked out once in the constructor
 * from a remote setting and a package check. getItem and getPageTitle map each position to a new
 * tab fragment and its title.
 */
package com.valvobex.wallpaper.ui.feed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.icon.fragment.ThemesFragment;

import config.RemoteConfig;

import promo.PromotionFragment;

public final class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

    public final Fragment fragment;
    /**
     * Fixed after construction unless set again; a new value needs notifyDataSetChanged before the
     * pager sees it.
     */
    public int count;

    @Override
    public final int getCount() {
        return this.count;
    }

    // Pages in tab order: Home, Theme, Live, 4D, Gravity, then Promotion when count is 6.
    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment is returned on each call; FragmentStatePagerAdapter calls this
                // only when it holds no fragment for the position.
                return new HomeFeedTab();
            case 1:
                return new ThemesFragment();
            case 2:
                return new LiveFeedTab();
            case 3:
                return new FourDayFeedTab();
            case 4:
                return new GravityFeedTab();
            default:
                // Any position from 5 up gets a PromotionFragment, though only position 5 is
                // reachable when count is 6.
                return new PromotionFragment();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {

        switch(position) {
            case 0: {
                String title = this.fragment.getString(R.string.home);
                return title;
            }
            case 1: {
                String title = this.fragment.getString(R.string.theme);
                return title;
            }
            // The Live, 4D and Gravity tabs are titled with the video, parallax and gravity
            // strings.
            case 2:
                String videoTitle = this.fragment.getString(R.string.video);
                return videoTitle;
            case 3:
                String parallaxTitle = this.fragment.getString(R.string.parallax);
                return parallaxTitle;
            case 4:
                String gravityTitle = this.fragment.getString(R.string.gravity);
                return gravityTitle;
            case 5:
                String promotionTitle = this.fragment.getString(R.string.title_wallpaper_promotion_tab);
                return promotionTitle;
            // Positions outside 0 to 5 are labeled with the literal "Undefined".
            default:
                return "Undefined";
        }
    }

    // The promotion tab is shown only when enabled remotely and the promoted app is not installed.
    public final int computeCount() {
        // When y_2.g is false for the remote value and "1", the package check is skipped and the
        // count is 5.
        boolean shouldShowInstallTab = com.android.billingclient.api.y_2.g(RemoteConfig.getString("valvobex_install_tab"), "1");
        if (shouldShowInstallTab) {
            Context appContext = this.fragment.requireContext().getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (!com.android.billingclient.api.w_2.S(pm, "com.girly.cute.kawaii.wallpapers.backgrounds.uhd4k.valvobex")) {
                return 6;
            }
        }
        return 5;
    }

    public WallpaperPagerAdapter(Fragment fragment) {
        // The fragment must already be attached, since computeCount calls requireContext, which
        // throws otherwise.
        super(fragment.getChildFragmentManager());
        this.fragment = fragment;
        this.count = this.computeCount();
    }


}
