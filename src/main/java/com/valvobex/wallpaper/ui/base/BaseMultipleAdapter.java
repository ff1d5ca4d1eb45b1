/*
 * List adapter for Multiple items whose row type comes from each item. View types, holder creation
 * and binding are all routed through the item at a position, while subclasses supply the actual
 * holders and binding. An optional BaseView listener is attached to each new holder's row view
 * when one is set.
 */
package com.valvobex.wallpaper.ui.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.Multiple;

import java.util.List;

public abstract class BaseMultipleAdapter extends ListAdapter<Multiple, RecyclerView.ViewHolder> {
    public BaseView listener;

    public BaseMultipleAdapter() {
        // Every instance shares the one lazily built diff callback from MultipleDiffHolder.
        super((MultipleDiffCallback) MultipleDiffHolder.defaultItemCallback.getValue());
    }

    @Override
    public final void submitList(List<Multiple> list) {
        super.submitList(list);
        notifyDataSetChanged();
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, Multiple multiple);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public final Multiple getMultipleItem(int position) {
        Object item = getItem(position);
        y_2.q(item, "getItem(...)");
        return (Multiple) item;
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is whatever the item at this position reports, and createItemViewHolder
        // receives that same value for the item.
        return getMultipleItem(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        y_2.r(holder, "holder");
        bindItemViewHolder(holder, position, getMultipleItem(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        y_2.r(parent, "parent");
        RecyclerView.ViewHolder viewHolder = createItemViewHolder(parent, viewType);
        BaseView baseView = this.listener;
        // The listener is read when a holder is created, so holders made before it is assigned get
        // no click listener.
        if (baseView != null) {
            viewHolder.itemView.setOnClickListener(new com.google.android.material.snackbar.DispatchingClickListener(3, viewHolder, baseView));
        }
        return viewHolder;
    }
}
