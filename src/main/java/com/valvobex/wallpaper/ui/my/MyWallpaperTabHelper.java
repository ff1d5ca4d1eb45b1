/*
 * Serves MyWallpaperActivity in two roles. As the tab mediator strategy, it labels each tab with
 * the pager adapter's title for that position. As an activity result callback, it shows the
 * diy_page_exit_i ad when the result is 2, the user is not subscribed and the network is
 * available.
 */
package com.valvobex.wallpaper.ui.my;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.y_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

import java.util.ArrayList;

import ads.AdRegistry;

public final class MyWallpaperTabHelper implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Integer> {
    public final MyWallpaperActivity activity;

    public MyWallpaperTabHelper(MyWallpaperActivity myWallpaperActivity) {
        activity = myWallpaperActivity;
    }

    @Override
    public final void onActivityResult(Integer obj) {
        Integer i = (Integer) obj;
        final int defaultTab = MyWallpaperActivity.DEFAULT_TAB;
        MyWallpaperActivity myWallpaperActivity = activity;
        y_2.r(myWallpaperActivity, "");
        y_2.p(i);
        // A result of 2 is the only value that can lead to an ad, and it still needs both the
        // subscription check and the network check to pass.
        if (i.intValue() == 2
                && !SubscriptionState.isSubscribed()) {
            Context applicationContext = myWallpaperActivity.getApplicationContext();
            y_2.q(applicationContext, "getApplicationContext(...)");
            // The network check uses the application context rather than the activity.
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                AdRegistry.show(myWallpaperActivity, "diy_page_exit_i");
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        final int defaultTab = MyWallpaperActivity.DEFAULT_TAB;
        MyWallpaperActivity myWallpaperActivity = this.activity;
        y_2.r(myWallpaperActivity, "");
        y_2.r(tab, "tab");
        MyWallpaperPagerAdapter myWallpaperPagerAdapter = myWallpaperActivity.pagerAdapter;
        // Configuring a tab before the activity assigns pagerAdapter ends in a thrown
        // NullPointerException, so the adapter must exist before the mediator attaches.
        if (myWallpaperPagerAdapter == null) {
            y_2.Y("pagerAdapter");
            throw null;
        }
        String title;
        // A negative position gets an empty label. So does a position outside the size check
        // below.
        if (position >= 0) {
            ArrayList tabTitles = myWallpaperPagerAdapter.tabTitles;
            if (position <= tabTitles.size()) {
                title = (String) tabTitles.get(position);
            } else {
                title = "";
            }
        } else {
            title = "";
        }
        tab.setText(title);
    }
}
