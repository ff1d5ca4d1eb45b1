package com.valvobex.wallpaper.ui.base;

import androidx.recyclerview.widget.t_2;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.Multiple;

/**
 * Identity and contents use the same comparison. An item whose contents change is therefore
 * treated as removed and re-added rather than updated.
 */
public final class MultipleDiffCallback extends t_2 {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return y_2.g((Multiple) oldItem, (Multiple) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return y_2.g((Multiple) oldItem, (Multiple) newItem);
    }
}
