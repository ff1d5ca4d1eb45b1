/*
 * Stateless FeedItem singleton, reachable only through INSTANCE because the constructor is
 * private.
 */
package com.valvobex.wallpaper.data.model;

public final class ThemeTitleItem implements FeedItem {
    public static final ThemeTitleItem INSTANCE;

    private ThemeTitleItem() {
    }

    static {
        INSTANCE = new ThemeTitleItem();
    }
}
