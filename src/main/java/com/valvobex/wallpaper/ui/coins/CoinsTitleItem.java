/*
 * Immutable coin list item that holds a title string and an integer type code.
 */
package com.valvobex.wallpaper.ui.coins;

public final class CoinsTitleItem implements CoinsItem {
    public final String title;
    public final int type;

    public CoinsTitleItem(String string, int type) {
        this.title = string;
        this.type = type;
    }
}
