/*
 * Shared diff rules for coins-list entries: two entries are the same item only when they are the
 * same object, and their contents match when y_2.g accepts the pair.
 */
package com.valvobex.wallpaper.ui.coins;

import com.android.billingclient.api.y_2;

public final class CoinsItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    public static final CoinsItemDiffCallback INSTANCE = new CoinsItemDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Both arguments are cast to CoinsItem, so any other element type throws
        // ClassCastException.
        return y_2.g((CoinsItem) oldItem, (CoinsItem) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((CoinsItem) oldItem) == ((CoinsItem) newItem);
    }
}
