/*
 * Diff rules for Multiple items in which the identity check and the contents check use the same
 * y_2.g comparison, so two items counted as the same item are also counted as unchanged.
 */
package com.valvobex.wallpaper.ui.base;

import androidx.recyclerview.widget.DiffUtil;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.Multiple;

public final class MultipleDiffCallback extends DiffUtil.ItemCallback<Multiple> {
    @Override
    public final boolean areContentsTheSame(Multiple oldItem, Multiple newItem) {
        return y_2.g(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Multiple oldItem, Multiple newItem) {
        return y_2.g(oldItem, newItem);
    }
}
