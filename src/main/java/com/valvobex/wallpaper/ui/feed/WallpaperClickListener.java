/*
 * Click listener that passes its wallpaper to an onItemClick callback; the type given at
 * construction picks a switch branch, and each branch ends in that same call.
 */
package com.valvobex.wallpaper.ui.feed;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.my.MyWallpaperViewHolder;

public final class WallpaperClickListener implements View.OnClickListener {

    public final Wallpaper wallpaper;
    public final Function1 onItemClick;

    /**
     * WallpaperItemViewHolder passes 0; other values reach the 1 branch or the default branch.
     */
    public final int type;
    @Override
    public final void onClick(View v) {
        int type = this.type;
        Function1 onItemClick = this.onItemClick;
        Wallpaper wallpaper = this.wallpaper;
        switch (type) {
            case 0: {
                onItemClick.invoke(wallpaper);
            }
            break;
            case 1: {
                int itemType = WallpaperFeedViewHolder.ITEM_TYPE;
                onItemClick.invoke(wallpaper);
            }
            break;
            default: {
                int viewType = MyWallpaperViewHolder.DEFAULT_VIEW_TYPE;
                onItemClick.invoke(wallpaper);
            }
            break;
        }
    }

    /**
     * onItemClick must be non-null, since onClick invokes it unconditionally for every type.
     */
    public WallpaperClickListener(int type, Wallpaper wallpaper, Function1 onItemClick) {
        this.type = type;
        this.onItemClick = onItemClick;
        this.wallpaper = wallpaper;
    }


}
