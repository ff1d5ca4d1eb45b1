/*
 * Gives each grid position its span size, with both the source object and the rule chosen by kind.
 * Kind 0 gives every position the full span count of the grid layout manager. Kinds 1 and 2, and
 * any higher kind, read the item at the position from the adapter of MyDiyListFragment,
 * WallpaperLikedFragment or WallpaperSavedFragment respectively. A matching wallpaper item takes
 * one span and any other FeedItem takes three.
 */
package com.valvobex.wallpaper.icon.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;
import com.valvobex.wallpaper.ui.my.diy.MyDiyListFragment;
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedFragment;
import com.valvobex.wallpaper.ui.my.saved.WallpaperSavedFragment;

public final class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object source;

    public FeedSpanSizeLookup(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final int getSpanSize(int i) {
        int i10 = this.kind;
        int i11 = 1;
        Object obj = this.source;
        switch (i10) {
            case 0:
                // Returning the full count makes each item fill a whole row. For example, with a
                // span count of 3, every item is a single-cell row.
                return ((GridLayoutManager) ((RecyclerView.LayoutManager) obj)).getSpanCount();
            case 1:
                ListAdapter listAdapter = ((MyDiyListFragment) obj).listAdapter;
                // If the fragment's listAdapter was never set, y_2.Y is called with the field name
                // and then throw null raises a NullPointerException. This lookup must therefore
                // not run before the adapter is assigned.
                if (listAdapter == null) {
                    y_2.Y("listAdapter");
                    throw null;
                }
                Object diyItem = listAdapter.getCurrentList().get(i);
                y_2.q(diyItem, "getItem(...)");
                // A DiyWallpaper item returns 1 and any other FeedItem returns 3. In a grid with
                // three columns, the latter fills the full row.
                if (!(((FeedItem) diyItem) instanceof DiyWallpaper)) {
                    i11 = 3;
                }
                return i11;
            case 2:
                Object likedItem = ((WallpaperLikedFragment) obj).wallpaperAdapter.getCurrentList().get(i);
                y_2.q(likedItem, "getItem(...)");
                if (!(((FeedItem) likedItem) instanceof Wallpaper)) {
                    i11 = 3;
                }
                return i11;
            default:
                // Any kind other than 0, 1 or 2 lands here, so source must then be a
                // WallpaperSavedFragment or the cast fails.
                Object savedItem = ((WallpaperSavedFragment) obj).adapter.getCurrentList().get(i);
                y_2.q(savedItem, "getItem(...)");
                if (!(((FeedItem) savedItem) instanceof Wallpaper)) {
                    i11 = 3;
                }
                return i11;
        }
    }
}
