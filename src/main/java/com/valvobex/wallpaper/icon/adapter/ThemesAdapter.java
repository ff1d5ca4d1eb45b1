/*
 * Shows the themes feed as a RecyclerView list. Each FeedItem maps to a view type: 4 for the
 * loading-more row, 11 for a theme wallpaper and -1 for anything else. onCreateViewHolder builds
 * the matching holder, and onBindViewHolder fills only theme rows. ListAdapter diffs each new list
 * against the old one with FeedItemDiffCallback, so only changed rows are rebound. Taps on a theme
 * preview go to a ThemeClickAction built with this adapter.
 */
package com.valvobex.wallpaper.icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.t_2;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.DisplayUtils;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.FeedItemDiffCallback;
import com.valvobex.wallpaper.data.model.FeedLoadingMore;
import com.valvobex.wallpaper.data.model.ThemeWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.icon.viewmodel.ThemesViewModel;
import app.binding.ImagePreviewBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.snackbar.DispatchingClickListener;
import viewholder.ThemeViewHolder;
import viewholder.UnknownViewHolder;

/**
 * Adapter for the feed.
 */
public final class ThemesAdapter extends ListAdapter<FeedItem, RecyclerView.ViewHolder> {
    public final ThemesViewModel viewModel;

    public ThemesAdapter(ThemesViewModel viewModel) {
        super(FeedItemDiffCallback.INSTANCE);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemViewType(int position) {
        // These numbers must match the cases in onCreateViewHolder; an item class not listed here
        // falls to -1 and gets an empty row.
        FeedItem item = getItem(position);
        if (item instanceof FeedLoadingMore) {
            return 4;
        } else if (item instanceof ThemeWallpaper) {
            return 11;
        } else {
            // Unknown item
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem feedItem = getItem(position);
        // Both checks are needed: loading and unknown rows bind nothing, and a holder of another
        // type is left untouched.
        if (feedItem instanceof ThemeWallpaper && holder instanceof ThemeViewHolder) {
            ThemeViewHolder vh = (ThemeViewHolder) holder;
            Wallpaper item = (ThemeWallpaper) feedItem;
            ThemeClickAction onItemClick = new ThemeClickAction(this);
            ImagePreviewBinding binding = vh.binding;
            Context context = binding.getRoot().getContext();
            // One flag picks the Glide transition and also whether the load skips the memory
            // cache, so the two always change together.
            boolean option = com.android.billingclient.api.c_2.K(context);
            DrawableTransitionOptions transition = option ? com.bumptech.glide.a.d() : com.bumptech.glide.a.c();
            ImageView preview = binding.icon;
            // Load the rounded preview image
            Glide.with(preview.getContext())
                    .load(item.getPreview()).transition(transition).placeholder(R.drawable.bg_place_holder).skipMemoryCache(option)
                    .transform(new RoundedCorners((int) DisplayUtils.INSTANCE.dpToPx(8))).into(preview);
            // The listener is set again on every bind because a recycled holder may now show a
            // different wallpaper; the item passed is the one at this position.
            preview.setOnClickListener(new DispatchingClickListener(2, onItemClick, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // A plain View with nothing in it, so unknown items still take a position without
            // drawing anything.
            case -1: {
                // An empty row: unknown items have no layout of their own.
                View view = new View(parent.getContext());
                return new UnknownViewHolder(view);
            }
            // Loading-more rows and any unmatched view type share one holder built from the
            // parent.
            case 4:
                return retrofit2.a.r(parent);
            case 11: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflated unattached because RecyclerView adds the row to the parent itself.
                ImagePreviewBinding binding = (ImagePreviewBinding) t_2.e(inflater, R.layout.theme_item, parent, false, null);
                return new ThemeViewHolder(binding);
            }
            default:
                return retrofit2.a.r(parent);
        }
    }
}
