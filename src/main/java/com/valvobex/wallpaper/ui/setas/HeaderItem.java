package com.valvobex.wallpaper.ui.setas;

import com.valvobex.wallpaper.data.model.FeedItem;

/**
 * A header row with no state; its shared INSTANCE is mapped to view type 17 by the success list
 * adapter.
 */
public final class HeaderItem implements FeedItem {
    public static final HeaderItem INSTANCE = new HeaderItem();
}
