package com.valvobex.wallpaper.ui.coins;

/** A row of the coins center list: titles, task groups and ad slots. */
public interface CoinsItem {
}
