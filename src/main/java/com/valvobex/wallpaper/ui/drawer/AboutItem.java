/*
 * Immutable drawer row carrying the text DrawerAdapter binds into an AboutViewHolder.
 */
package com.valvobex.wallpaper.ui.drawer;

public final class AboutItem implements DrawerItem {
    public final String text;

    public AboutItem(String text) {
        this.text = text;
    }
}
