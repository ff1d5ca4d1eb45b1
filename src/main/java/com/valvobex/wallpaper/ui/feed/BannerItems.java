/*
 * Banner page adapter for theme wallpapers that loads each page's thumbnail with Glide.
 */
package com.valvobex.wallpaper.ui.feed;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.valvobex.wallpaper.data.model.ThemeWallpaper;
import com.zhpan.bannerview.BaseBannerAdapter;

public final class BannerItems extends BaseBannerAdapter<ThemeWallpaper> {
    /**
     * The same list instance the constructor receives, not a copy.
     */
    public final List items;

    public BannerItems(ArrayList items) {
        this.items = items;
    }

    // Each page shows the theme's preview image.
    @Override
    protected void bindData(PageHolder holder, ThemeWallpaper data, int position, int pageSize) {
        // Glide clears any earlier request on a reused ImageView before starting this one, so a
        // recycled page does not keep its old image.
        Glide.with(holder.imageView).load(data.getThumbUrl()).into(holder.imageView);
    }
}
