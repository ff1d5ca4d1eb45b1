/*
 * Coin list item with no data, shared through the single INSTANCE created when the class loads.
 */
package com.valvobex.wallpaper.ui.coins;

public final class EmptyCoinsItem implements CoinsItem {
    public static final EmptyCoinsItem INSTANCE;

    static {
        EmptyCoinsItem emptyCoinsItem = new EmptyCoinsItem();
        INSTANCE = emptyCoinsItem;
    }
}
