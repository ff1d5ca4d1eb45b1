/*
 * Stateless FeedItem singleton; its private constructor leaves INSTANCE as the only instance.
 */
package com.valvobex.wallpaper.data.model;

public final class ThemeItem implements FeedItem {
    public static final ThemeItem INSTANCE;

    private ThemeItem() {
    }

    static {
        INSTANCE = new ThemeItem();
    }
}
