/*
 * Holds one ThemeIconFragment reference, set at construction and final from then on.
 */
package com.valvobex.wallpaper.icon.fragment;

public final class ThemeIconFragmentHolder {
    public final ThemeIconFragment fragment;

    public ThemeIconFragmentHolder(ThemeIconFragment themeIconFragment) {
        this.fragment = themeIconFragment;
    }
}
