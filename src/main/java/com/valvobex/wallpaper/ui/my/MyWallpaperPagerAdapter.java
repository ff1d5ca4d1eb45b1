/*
 * ViewPager2 adapter for the three my-wallpaper pages. It builds each page through a
 * caller-supplied factory and keeps the tab titles that MyWallpaperTabHelper reads by position.
 */
package com.valvobex.wallpaper.ui.my;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import java.util.ArrayList;

public final class MyWallpaperPagerAdapter extends FragmentStateAdapter {
    public final kotlin.jvm.functions.Function1<Integer, Fragment> fragmentFactory;
    /**
     * Titles in page order: DIY at 0, saved at 1, liked at 2. They are loaded from string
     * resources when the adapter is built.
     */
    public final ArrayList tabTitles;

    public MyWallpaperPagerAdapter(FragmentActivity fragmentActivity, kotlin.jvm.functions.Function1<Integer, Fragment> fragmentFactory) {
        super(fragmentActivity);
        y_2.r(fragmentActivity, "fragmentActivity");
        this.fragmentFactory = fragmentFactory;
        tabTitles = new ArrayList();
        String string = fragmentActivity.getString(R.string.my_wallpaper_diy);
        y_2.q(string, "getString(...)");
        tabTitles.add(string);
        String string2 = fragmentActivity.getString(R.string.my_wallpaper_saved);
        y_2.q(string2, "getString(...)");
        tabTitles.add(string2);
        String string3 = fragmentActivity.getString(R.string.my_wallpaper_liked);
        y_2.q(string3, "getString(...)");
        tabTitles.add(string3);
    }

    @Override
    public final int getItemCount() {
        // Fixed at three, to match the three titles. A new page needs a title added in the
        // constructor as well.
        return 3;
    }

    @Override
    public final Fragment createFragment(int i) {
        // The factory receives position 0 to 2. It must return a new fragment on each call, as
        // FragmentStateAdapter expects.
        return this.fragmentFactory.invoke(i);
    }
}
