/*
 * Empty abstract base class for coin list items that implement CoinsItem.
 */
package com.valvobex.wallpaper.ui.coins;

public abstract class CoinsItemBase implements CoinsItem {
}
