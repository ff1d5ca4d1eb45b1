/*
 * Tells the list adapter how to compare feed entries. Items are the same only when they are the
 * same object. Contents are compared by item class: Wallpaper, SectionItem and NativeItem pairs go
 * through y_2.g. Pairs of headers, ad items or placeholders count as unchanged without any
 * comparison, and a pair of any other classes differs.
 */
package com.valvobex.wallpaper.ui.setas;

import androidx.recyclerview.widget.DiffUtil;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.NativeItem;
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.Wallpaper;

public final class FeedItemDiffCallback2 extends DiffUtil.ItemCallback<FeedItem> {
    /**
     * One shared instance with no state, passed to list adapters.
     */
    public static final FeedItemDiffCallback2 INSTANCE = new FeedItemDiffCallback2();

    @Override
    public final boolean areItemsTheSame(FeedItem feedItem, FeedItem feedItem2) {
        // This uses reference identity rather than equals, so a rebuilt list of equal but new
        // objects is diffed as removals plus insertions instead of updates.
        return feedItem == feedItem2;
    }

    @Override
    public final boolean areContentsTheSame(FeedItem feedItem, FeedItem feedItem2) {
        // When both items are HeaderItem, every check below is skipped and the method reaches the
        // final return true.
        if (!(feedItem instanceof HeaderItem) || !(feedItem2 instanceof HeaderItem)) {
            if (feedItem instanceof Wallpaper && feedItem2 instanceof Wallpaper) {
                return y_2.g((Wallpaper) feedItem, (Wallpaper) feedItem2);
            }
            if (feedItem instanceof SectionItem && feedItem2 instanceof SectionItem) {
                return y_2.g((SectionItem) feedItem, (SectionItem) feedItem2);
            }
            if (feedItem instanceof NativeItem && feedItem2 instanceof NativeItem) {
                return y_2.g((NativeItem) feedItem, (NativeItem) feedItem2);
            }
            // Two NativeAdItems, two placeholders or two MaxNativeAdItems fall through to true
            // without their ads being compared. A mixed pair, such as a Wallpaper against a
            // SectionItem, reaches return false.
            if ((!(feedItem instanceof NativeAdItem) || !(feedItem2 instanceof NativeAdItem))
                    && (!(feedItem instanceof NativeItemPlaceholder) || !(feedItem2 instanceof NativeItemPlaceholder))
                    && (!(feedItem instanceof MaxNativeAdItem) || !(feedItem2 instanceof MaxNativeAdItem))) {
                return false;
            }
        }
        return true;
    }
}
