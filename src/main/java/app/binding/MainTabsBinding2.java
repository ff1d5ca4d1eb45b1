/*
 * Holds a tabbed screen's LinearLayout root, TabLayout, toolbar and ViewPager2. getRoot returns
 * the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import binding.BindingRoot;

public final class MainTabsBinding2 implements BindingRoot {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ViewPager2 pager;
    public final TabLayout tabs;

    /**
     * Arguments run root, tabs, toolbar, pager, which differs from the field order.
     */
    public MainTabsBinding2(LinearLayout root, TabLayout tabs, Toolbar toolbar, ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
