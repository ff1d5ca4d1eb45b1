/*
 * Abstract binding for the main tabbed screen. It keeps the ad frame, the fakeToolbar view, three
 * image buttons, a SafeViewPager and its TabLayout, plus a MainViewModel slot that the subclass
 * reads when binding. Instances come from inflate(), which forwards the main_fragment layout, the
 * caller's parent and the attach flag to inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.t_2;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.view.SafeViewPager;
import com.valvobex.wallpaper.ui.main.MainViewModel;

public abstract class MainTabsBinding extends t_2 implements binding.BindingRoot {
    public static final int LAYOUT_ID = 0;
    public final FrameLayout adLayout;
    public final AppCompatImageView centerButton;
    public final View fakeToolbar;
    public final AppCompatImageView leftButton;
    public final SafeViewPager pager;
    public final AppCompatImageView rightButton;
    public final TabLayout tabLayout;
    public MainViewModel viewModel;

    /**
     * The superclass receives the root with 3 and null. The left, center and right buttons share
     * one type, so a swapped argument order would compile but bind the wrong views.
     */
    public MainTabsBinding(View root, FrameLayout adLayout, View fakeToolbar, AppCompatImageView leftButton, AppCompatImageView centerButton, AppCompatImageView rightButton, SafeViewPager pager, TabLayout tabLayout) {
        super(root, 3, null);
        this.adLayout = adLayout;
        this.fakeToolbar = fakeToolbar;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    /**
     * Inflates main_fragment through the data binding mapper, which gives a MainTabsBindingImpl.
     */
    public static MainTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.main_fragment, parent, attachToParent, null);
    }
}
