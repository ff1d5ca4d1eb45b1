/*
 * Holds the views of a drawer screen: a DrawerLayout root, a drawer, a content view and a toolbar.
 * getRoot returns root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import binding.BindingRoot;

public final class DrawerLayoutBinding implements BindingRoot {
    public final View contentView;
    public final DrawerLayout drawer;
    public final DrawerLayout root;
    public final Toolbar toolbar;

    /**
     * Each argument is stored as given; root and drawer are kept as separate fields even though
     * both are DrawerLayouts.
     */
    public DrawerLayoutBinding(DrawerLayout root, DrawerLayout drawer, View contentView, Toolbar toolbar) {
        this.contentView = contentView;
        this.drawer = drawer;
        this.root = root;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
