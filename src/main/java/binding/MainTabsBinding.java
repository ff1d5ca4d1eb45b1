package binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the my-wallpapers screen: tabs over a pager, under a toolbar.
 */
public final class MainTabsBinding implements BindingRoot {
    public final LinearLayout root;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    public MainTabsBinding(LinearLayout root, TabLayout tabs, Toolbar toolbar, ViewPager2 pager) {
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
