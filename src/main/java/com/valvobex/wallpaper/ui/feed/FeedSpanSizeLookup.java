package com.valvobex.wallpaper.ui.feed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.m1_2;
import androidx.recyclerview.widget.p0_2;

import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity;

public final class FeedSpanSizeLookup extends androidx.recyclerview.widget.h0_2 {
    public final int spanCount;
    public final Object source;
    public final m1_2 layoutManager;

    public FeedSpanSizeLookup(Object source, m1_2 layoutManager, int spanCount) {
        this.spanCount = spanCount;
        this.source = source;
        this.layoutManager = layoutManager;
    }

    // Wallpapers share a row according to their section's grid; other items take the whole row.
    @Override
    public final int c(int position) {
        // spanCount here picks the host, not a span total: 0 expects an AbstractWallpapersFragment
        // source, anything else a SetWpSuccessActivity; a mismatched source fails the cast.
        switch (this.spanCount) {
            case 0: {
                FeedItem item = (FeedItem)((AbstractWallpapersFragment)this.source).getListAdapter2().a(position);
                FeedItem it = item;
                // Example: 6 spans and grid 3 give 2 spans per wallpaper; a grid of zero throws
                // ArithmeticException.
                return it instanceof Wallpaper ? ((GridLayoutManager)this.layoutManager).getSpanCount() / ((Wallpaper)it).getSectionItem().getEffectGrid() : ((GridLayoutManager)this.layoutManager).getSpanCount();
            }
            default: {
                FeedItem item = (FeedItem)((p0_2)((SetWpSuccessActivity)this.source).listAdapter).a(position);
                FeedItem it = item;
                return it instanceof Wallpaper ? ((GridLayoutManager)this.layoutManager).getSpanCount() / ((Wallpaper)it).getSectionItem().getEffectGrid() : ((GridLayoutManager)this.layoutManager).getSpanCount();
            }
        }
    }
}
