/*
 * Supplies ViewPager2 pages for ThemeDetailActivity from its tabs list, creating one fragment per
 * tab type with the activity's wallpaper as an argument. The item count follows tabs, which starts
 * empty. createFragment records each new fragment in fragmentRefs by position.
 */
package com.valvobex.wallpaper.icon.ui;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.ThemeWallpaper;
import com.valvobex.wallpaper.icon.fragment.ChatWallpaperFragment;
import com.valvobex.wallpaper.icon.fragment.ThemeIconFragment;
import com.valvobex.wallpaper.icon.fragment.WallpaperscreenFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ThemeDetailPagerAdapter extends FragmentStateAdapter {
    public final ThemeDetailActivity activity;
    public final ArrayList<ThemeDetailActivity.TabType> tabs;
    /**
     * Weak references let created fragments be garbage-collected; a later createFragment for the
     * same position replaces the entry.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs;

    public ThemeDetailPagerAdapter(ThemeDetailActivity themeDetailActivity) {
        super(themeDetailActivity);
        y_2.r(themeDetailActivity, "activity");
        this.activity = themeDetailActivity;
        this.tabs = new ArrayList<>();
        this.fragmentRefs = new SparseArray<>();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Read at creation time, so each fragment receives the wallpaper the activity holds when
        // that page is created.
        ThemeWallpaper themeWallpaper = this.activity.wallpaper;
        switch (getTabType(position)) {
            case Homescreen: {
                y_2.p(themeWallpaper);
                fragment = new WallpaperscreenFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpaper", themeWallpaper);
                // Homescreen passes position 1 and Lockscreen passes 0, so both tabs share one
                // fragment class and differ only in this argument.
                bundle.putInt("position", 1);
                fragment.setArguments(bundle);
                break;
            }
            case Lockscreen: {
                y_2.p(themeWallpaper);
                fragment = new WallpaperscreenFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpaper", themeWallpaper);
                bundle.putInt("position", 0);
                fragment.setArguments(bundle);
                break;
            }
            case ChatWallpaper: {
                y_2.p(themeWallpaper);
                fragment = new ChatWallpaperFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpaper", themeWallpaper);
                fragment.setArguments(bundle);
                break;
            }
            case Icon: {
                y_2.p(themeWallpaper);
                fragment = new ThemeIconFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpaper", themeWallpaper);
                fragment.setArguments(bundle);
                break;
            }
            // OTHER, and any type without its own case, gets an empty placeholder Fragment with no
            // arguments.
            default:
                fragment = new Fragment();
        }
        this.fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    public final ThemeDetailActivity.TabType getTabType(int position) {
        // A position at or past the end maps to OTHER; for example, position 4 with three tabs. A
        // negative position passes this check and makes ArrayList.get throw
        // IndexOutOfBoundsException.
        if (position < this.tabs.size()) {
            return this.tabs.get(position);
        }
        return ThemeDetailActivity.TabType.OTHER;
    }
}
