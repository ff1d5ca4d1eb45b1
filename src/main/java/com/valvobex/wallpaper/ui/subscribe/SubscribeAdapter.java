/*
 * Binds a list of Subs plans to single-TextView rows for a subscription picker and marks one row
 * as selected. onCreateViewHolder inflates the row and attaches a click listener built from this
 * adapter and the holder. onBindViewHolder builds the row text from the plan's period and price.
 * It then sets a start-side drawable that depends on whether the row's position equals
 * selectedPosition.
 */
package com.valvobex.wallpaper.ui.subscribe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WallpaperPreviewBinding2;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import java.util.ArrayList;
import java.util.List;

public final class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0, so the first row counts as selected until this
     * changes, and an index outside the list highlights nothing.
     */
    public int selectedPosition;
    public final SubscriptionViewModel viewModel;
    /**
     * Backing list of Subs; it starts empty, so getItemCount reports 0 until rows are added.
     */
    public final ArrayList subscriptions;

    public SubscribeAdapter(SubscriptionViewModel viewModel) {
        y_2.r(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.subscriptions = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.subscriptions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String planName;
        String unitName;
        SubscribeViewHolder holder = (SubscribeViewHolder) viewHolder;
        y_2.r(holder, "holder");
        Object obj = this.subscriptions.get(i);
        y_2.q(obj, "get(...)");
        Subs subs = (Subs) obj;
        boolean selected = this.selectedPosition == i;
        y_2.r(this.viewModel, "viewModel");
        int backgroundRes = selected ? R.drawable.bg_subs_selected : R.drawable.bg_subs_normal;
        TextView tvPlan = (TextView) holder.binding.contentView;
        Context ctx = holder.itemView.getContext();
        y_2.q(ctx, "getContext(...)");
        List list = SubscriptionSkus.skus;
        // Periods 1 to 4 map to the weekly, monthly, quarter and yearly labels; any other period
        // gives an empty label.
        switch (subs.getPeriod()) {
            case 1:
                planName = ctx.getString(R.string.weekly);
                break;
            case 2:
                planName = ctx.getString(R.string.monthly);
                break;
            case 3:
                planName = ctx.getString(R.string.quarter);
                break;
            case 4:
                planName = ctx.getString(R.string.yearly);
                break;
            default:
                planName = "";
                break;
        }
        y_2.p(planName);
        // Same period mapping for the unit word, so period 3 gives the quarterly string as its
        // unit.
        switch (subs.getPeriod()) {
            case 1:
                unitName = ctx.getString(R.string.week);
                break;
            case 2:
                unitName = ctx.getString(R.string.month);
                break;
            case 3:
                unitName = ctx.getString(R.string.quarterly);
                break;
            case 4:
                unitName = ctx.getString(R.string.year);
                break;
            default:
                unitName = "";
                break;
        }
        y_2.p(unitName);
        // Fills the subscribe_plan format with label, price and unit in that order; for period 2
        // that is the monthly label, the price and the month word.
        String string = ctx.getString(R.string.subscribe_plan, planName, subs.getPrice(), unitName);
        y_2.q(string, "getString(...)");
        tvPlan.setText(string);
        ((TextView) holder.binding.contentView).setCompoundDrawablesRelativeWithIntrinsicBounds(backgroundRes, 0, 0, 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        int itemViewType;
        y_2.r(parent, "parent");
        itemViewType = SubscribeViewHolder.VIEW_TYPE_ITEM;
        View inflate = com.google.android.exoplayer2.a.f(parent, R.layout.subscribe_item, parent, false);
        // A null inflate result fails at once with a NullPointerException naming rootView.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        } else {
            // The inflated TextView is passed as both root and content view, which is why bind can
            // cast contentView to TextView.
            SubscribeViewHolder holder = new SubscribeViewHolder(new WallpaperPreviewBinding2((TextView) inflate, (TextView) inflate, 7));
            holder.itemView.setOnClickListener(new com.google.android.material.snackbar.DispatchingClickListener(11, this, holder));
            return holder;
        }
    }
}
