package com.valvobex.wallpaper.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.f2_2;
import androidx.recyclerview.widget.p0_2;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.Multiple;

import java.util.List;

/**
 * List adapter for Multiple items. Each item supplies its own view type.
 */
public abstract class BaseMultipleAdapter extends p0_2 {
    public BaseView listener;

    public BaseMultipleAdapter() {
        // All instances share one lazily created diff callback.
        super((MultipleDiffCallback) MultipleDiffHolder.defaultItemCallback.getValue());
    }

    @Override
    public final void b(List list) {
        // A full rebind is forced after every submit, so every row redraws even where the diff
        // found no change.
        super.b(list);
        notifyDataSetChanged();
    }

    public abstract void bindItem(f2_2 holder, int position, Multiple multiple);

    public abstract f2_2 createItemViewHolder(ViewGroup parent, int viewType);

    public final Multiple getMultipleItem(int position) {
        Object item = a(position);
        y_2.q(item, "getItem(...)");
        return (Multiple) item;
    }

    @Override
    public final int getItemViewType(int position) {
        // createItemViewHolder must handle every value getViewType can return.
        return getMultipleItem(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(f2_2 holder, int position) {
        y_2.r(holder, "holder");
        bindItem(holder, position, getMultipleItem(position));
    }

    @Override
    public final f2_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        y_2.r(parent, "parent");
        f2_2 viewHolder = createItemViewHolder(parent, viewType);
        BaseView baseView = this.listener;
        // Clicks are wired only when a listener is set before the holder is created. Rows created
        // earlier get no click handler.
        if (baseView != null) {
            viewHolder.itemView.setOnClickListener(new com.google.android.material.snackbar.a(3, viewHolder, baseView));
        }
        return viewHolder;
    }
}
