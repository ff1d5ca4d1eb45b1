/*
 * Reacts to page changes in the main pager. It toggles the coins entry guide, hides the theme
 * tab's guide icon on the first visit to page 1, and logs a page analytics event.
 */
package com.valvobex.wallpaper.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.core.os.BundleKt;
import androidx.viewpager.widget.ViewPager;

import app.binding.MainTabsBinding;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

import binding.BindingRoot;

import kotlin.Pair;

public final class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainFragment fragment;

    public MainPageChangeListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onPageSelected(int i) {
        // The coins entry guide stays visible on every page except 1 and 5.
        boolean z = true;
        if (i == 1 || i == 5) {
            z = false;
        }
        int defaultIndex = MainFragment.DEFAULT_INDEX;
        MainFragment mainFragment = this.fragment;
        mainFragment.getViewModel().updateCoinsEntryGuide(z);
        if (i == 1) {
            PreferenceUtils preferences = PreferenceUtils.INSTANCE;
            // The theme_guide flag stays set in preferences, so the icon is hidden only on the
            // first visit.
            if (!PreferenceUtils.getBoolean("theme_guide", false)) {
                preferences.putBoolean("theme_guide", true);
                BindingRoot viewDataBinding = mainFragment.binding;
                y_2.p(viewDataBinding);
                TabLayout.Tab tabAt = ((MainTabsBinding) viewDataBinding).tabLayout.getTabAt(1);
                View customView = tabAt != null ? tabAt.getCustomView() : null;
                ImageView icon = customView != null ? (ImageView) customView.findViewById(R.id.icon) : null;
                if (icon != null) {
                    icon.setVisibility(View.GONE);
                }
            }
        }
        // While initialized is false, selecting page 1 only sets the flag and logs nothing. Later
        // selections of page 1 log w_theme show.
        if (!mainFragment.initialized && i == 1) {
            mainFragment.initialized = true;
            return;
        }
        if (i == 1) {
            AnalyticsReporter.logEvent(null, "w_theme", "show");
            return;
        }
        // 0 maps to home and 2 to video. Pages 3, 4 and 5 all log Undefined.
        String str = i != 0 ? i != 1 ? i != 2 ? "Undefined" : "video" : "parallax" : "home";
        AnalyticsReporter.logEvent(BundleKt.bundleOf(new Pair<>("", str)), "page", "tab_fragment");
    }
}
