/*
 * DiffUtil item callback for feed lists, used through the single INSTANCE. Identity decides
 * whether two entries are the same item; content equality is then checked per kind, with
 * promotions always treated as unchanged.
 */
package com.valvobex.wallpaper.data.model;

import androidx.recyclerview.widget.DiffUtil;

import com.valvobex.wallpaper.data.model.promotion.PromotionFeed;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemDiffCallback extends DiffUtil.ItemCallback<FeedItem> {
    public static final FeedItemDiffCallback INSTANCE;
    
    private FeedItemDiffCallback() {
        super();
    }
    
    @Override
    public boolean areItemsTheSame(final FeedItem oldItem, final FeedItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Reference identity: an equal but newly created object counts as a different item, while
        // singletons such as NativeItemPlaceholder always match themselves.
        return oldItem == newItem;
    }
    
    @Override
    public boolean areContentsTheSame(final FeedItem oldItem, final FeedItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two PromotionFeed entries skip comparison and always report equal contents.
        if (!(oldItem instanceof PromotionFeed) || !(newItem instanceof PromotionFeed)) {
            if (oldItem instanceof Wallpaper && newItem instanceof Wallpaper) {
                // Same-kind pairs are compared with their equals methods.
                return Intrinsics.areEqual((Object)oldItem, (Object)newItem);
            }
            if (oldItem instanceof SectionItem && newItem instanceof SectionItem) {
                return Intrinsics.areEqual((Object)oldItem, (Object)newItem);
            }
            if (oldItem instanceof NativeItem && newItem instanceof NativeItem) {
                return Intrinsics.areEqual((Object)oldItem, (Object)newItem);
            }
            if (oldItem instanceof MaxNativeItem && newItem instanceof MaxNativeItem) {
                return Intrinsics.areEqual((Object)oldItem, (Object)newItem);
            }
            // Mixed kinds, and kinds not listed here such as ThemeItem, report changed contents.
            return oldItem instanceof NativeItemPlaceholder && newItem instanceof NativeItemPlaceholder;
        }
        return true;
    }
    
    static {
        INSTANCE = new FeedItemDiffCallback();
    }
}
