/*
 * DiffUtil callback for feed lists. Two items count as the same entry only when they are the same
 * object. Contents are compared only between two Wallpaper, two NativeItem or two MaxNativeItem
 * items.
 */
package com.valvobex.wallpaper.ui.my;

import androidx.recyclerview.widget.DiffUtil;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.MaxNativeItem;
import com.valvobex.wallpaper.data.model.NativeItem;
import com.valvobex.wallpaper.data.model.Wallpaper;

public final class FeedItemDiffCallback2 extends DiffUtil.ItemCallback<FeedItem> {
    /**
     * It holds no state, so the one instance can be shared across adapters.
     */
    public static final FeedItemDiffCallback2 INSTANCE = new FeedItemDiffCallback2();

    @Override
    public final boolean areContentsTheSame(final FeedItem obj, final FeedItem obj2) {
        final FeedItem feedItem = (FeedItem) obj;
        final FeedItem feedItem2 = (FeedItem) obj2;
        if (feedItem instanceof Wallpaper && feedItem2 instanceof Wallpaper) {
            return y_2.g((Wallpaper) feedItem, (Wallpaper) feedItem2);
        }
        if (feedItem instanceof NativeItem && feedItem2 instanceof NativeItem) {
            return y_2.g((NativeItem) feedItem, (NativeItem) feedItem2);
        }
        if (feedItem instanceof MaxNativeItem && feedItem2 instanceof MaxNativeItem) {
            return y_2.g((MaxNativeItem) feedItem, (MaxNativeItem) feedItem2);
        }
        // Mixed kinds, or any kind other than these three, always report changed contents.
        return false;
    }

    @Override
    public final boolean areItemsTheSame(FeedItem obj, FeedItem obj2) {
        // This checks reference identity, not field equality. An equal but rebuilt object counts
        // as a different item, so DiffUtil removes and inserts it instead of updating it in place.
        return (FeedItem) obj == (FeedItem) obj2;
    }
}
