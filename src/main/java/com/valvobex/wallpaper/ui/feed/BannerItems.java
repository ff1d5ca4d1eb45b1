package com.valvobex.wallpaper.ui.feed;

import java.util.ArrayList;
import java.util.List;

import banner.BannerAdapterBase;

public final class BannerItems extends BannerAdapterBase {
    public final List items;

    /**
     * Keeps the passed list itself, so later changes to it show through.
     */
    public BannerItems(ArrayList items) {
        this.items = items;
    }
}
