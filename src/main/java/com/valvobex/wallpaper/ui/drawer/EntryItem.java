/*
 * Immutable drawer row with an icon that may be null, a title, and the function run on tap.
 * DrawerAdapter binds it into an EntryViewHolder and its click listener.
 */
package com.valvobex.wallpaper.ui.drawer;

import android.graphics.drawable.Drawable;

public final class EntryItem implements DrawerItem {
    public final Drawable illust;
    public final CharSequence text;
    public final kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> action;

    public EntryItem(Drawable icon, String title, kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> action) {
        this.illust = icon;
        this.text = title;
        this.action = action;
    }
}
