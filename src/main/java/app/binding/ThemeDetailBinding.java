/*
 * Holds the theme detail screen's root and ten child views, among them the tab strip and the
 * ViewPager2 of pages. It is a plain holder with no inflate or bind, and getRoot exposes the root
 * layout through BindingRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import binding.BindingRoot;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the theme detail screen. The activity looks the views up and passes them in.
 */
public final class ThemeDetailBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final View authorMask;
    public final ImageView contentInfo;
    public final FrameLayout flAdContainer;
    public final View flNavigation;
    public final AppCompatImageView ivBack;
    public final TabLayout tabTheme;
    public final TextView tvAdLoading;
    public final TextView tvAuthor;
    public final ViewPager2 vpTheme;

    /**
     * Stores arguments as given, with no checks or aliases, so each field is exactly the view
     * passed in its position.
     */
    public ThemeDetailBinding(ConstraintLayout root, FrameLayout adLayout, View authorMask, ImageView contentInfo, FrameLayout flAdContainer, View flNavigation, AppCompatImageView ivBack, TabLayout tabTheme, TextView tvAdLoading, TextView tvAuthor, ViewPager2 vpTheme) {
        this.root = root;
        this.adLayout = adLayout;
        this.authorMask = authorMask;
        this.contentInfo = contentInfo;
        this.flAdContainer = flAdContainer;
        this.flNavigation = flNavigation;
        this.ivBack = ivBack;
        this.tabTheme = tabTheme;
        this.tvAdLoading = tvAdLoading;
        this.tvAuthor = tvAuthor;
        this.vpTheme = vpTheme;
    }

    /**
     * Returns the stored root, which the caller supplied.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
