package com.valvobex.wallpaper.ui.drawer;

import android.graphics.drawable.Drawable;

/**
 * Tappable drawer row. illust may be null, and then the bound icon view is left unchanged.
 */
public final class EntryItem implements DrawerItem {
    public final Drawable illust;
    public final CharSequence text;
    public final r6.b_2 action;

    public EntryItem(Drawable icon, String title, r6.b_2 action) {
        this.illust = icon;
        this.text = title;
        this.action = action;
    }
}
