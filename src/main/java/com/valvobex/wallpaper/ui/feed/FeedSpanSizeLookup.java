/*
 * Span sizes for a wallpaper feed grid. Each position's item is read from one of two hosts, chosen
 * by spanCount. A wallpaper gets the layout's span count divided by its section's effect grid, so
 * that many wallpapers fill a row, and any other item takes the full row.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity;

public final class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Used only as a switch: 0 means source is an AbstractWallpapersFragment, and any other value
     * means a SetWpSuccessActivity.
     */
    public final int spanCount;
    public final Object source;
    public final GridLayoutManager layoutManager;

    public FeedSpanSizeLookup(Object source, GridLayoutManager layoutManager, int spanCount) {
        this.spanCount = spanCount;
        this.source = source;
        this.layoutManager = layoutManager;
    }

    // Wallpapers share a row according to their section's grid; other items take the whole row.
    @Override
    public final int getSpanSize(int position) {
        switch (this.spanCount) {
            case 0: {
                FeedItem item = (FeedItem)((AbstractWallpapersFragment)this.source).getListAdapter().getItem(position);
                FeedItem it = item;
                // Integer division, e.g. 6 spans with effect grid 3 give 2 spans, three per row;
                // grid 4 gives 1; an effect grid of 0 throws ArithmeticException.
                return it instanceof Wallpaper ? ((GridLayoutManager)this.layoutManager).getSpanCount() / ((Wallpaper)it).getSectionItem().getEffectGrid() : ((GridLayoutManager)this.layoutManager).getSpanCount();
            }
            default: {
                FeedItem item = (FeedItem)((androidx.recyclerview.widget.ListAdapter<?, ?>)((SetWpSuccessActivity)this.source).listAdapter).getCurrentList().get(position);
                FeedItem it = item;
                return it instanceof Wallpaper ? ((GridLayoutManager)this.layoutManager).getSpanCount() / ((Wallpaper)it).getSectionItem().getEffectGrid() : ((GridLayoutManager)this.layoutManager).getSpanCount();
            }
        }
    }
}
