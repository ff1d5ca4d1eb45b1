/*
 * Drives the DIY background picker grid, where view type 1 gives an album tile and every other
 * type gives an image tile. Binding sizes both kinds of tile to the screen's aspect ratio. Image
 * tiles also load their ImageItem's URL with Glide at the size of a three-column grid cell.
 */
package com.valvobex.wallpaper.ui.diy.bg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RatioItemBinding;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.RequestBuilder;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.DisplayUtils;
import com.valvobex.view.RatioImageView;
import com.valvobex.view.RatioLinearLayout;
import com.valvobex.wallpaper.data.model.Multiple;
import com.valvobex.wallpaper.data.model.diy.ImageItem;
import com.valvobex.wallpaper.ui.base.BaseMultipleAdapter;
import com.valvobex.wallpaper.ui.feed.WallpaperFeedUtils;

import kotlin.Pair;

public final class DiyBgAdapter extends BaseMultipleAdapter {
    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, Multiple item) {
        y_2.r(holder, "holder");
        // Album tiles carry no item data; only their ratio is set.
        if (holder instanceof DiyBgAlbumViewHolder) {
            RatioItemBinding binding = ((DiyBgAlbumViewHolder) holder).binding;
            Context context = ((RatioLinearLayout) binding.rootView).getContext();
            // The ratio goes on the binding's tagView layout, not on the root.
            RatioLinearLayout ratioLinearLayout = (RatioLinearLayout) binding.tagView;
            y_2.p(context);
            ratioLinearLayout.setRatio(DisplayUtils.getScreenAspectRatio(context));
        } else if (holder instanceof DiyBgItemViewHolder) {
            // The item is fetched by position and cast to ImageItem, so the item at an image
            // tile's position must be an ImageItem.
            ImageItem imageItem = (ImageItem) getMultipleItem(position);
            RatioItemBinding binding2 = ((DiyBgItemViewHolder) holder).binding;
            Context context2 = ((CardView) binding2.rootView).getContext();
            RatioImageView ratioImageView = (RatioImageView) binding2.imageView;
            y_2.p(context2);
            ratioImageView.setRatio(DisplayUtils.getScreenAspectRatio(context2));
            // Asks for a three-column cell size; the pair's first and second components become
            // Glide's override width and height.
            Pair gridItemSize = WallpaperFeedUtils.getGridItemSize(context2, 3);
            int intValue = ((Number) gridItemSize.component1()).intValue();
            int intValue2 = ((Number) gridItemSize.component2()).intValue();
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(ratioImageView.getContext()).load(imageItem.getImgUrl())
                    .placeholder(R.color.bg_feed_item_place_holder)).centerCrop()).skipMemoryCache(true)).override(intValue, intValue2)).into(ratioImageView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        y_2.r(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        // Only view type 1 builds an album tile; every other type, including unknown ones, builds
        // an image tile.
        if (viewType == 1) {
            View view = com.google.android.exoplayer2.a.f(parent, R.layout.item_chose_bg_album, parent, false);
            RatioLinearLayout layout = (RatioLinearLayout) view;
            AppCompatImageView choseAlbum = (AppCompatImageView) g_2.q(R.id.tv_chose_album, view);
            // A missing tv_chose_album child throws an exception with its resource name instead of
            // producing a holder that has a null view.
            if (choseAlbum == null) {
                String message = "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.tv_chose_album));
                throw new NullPointerException(message);
            }
            RatioItemBinding binding = new RatioItemBinding(layout, layout, choseAlbum, 1);
            viewHolder = new DiyBgAlbumViewHolder(binding);
        } else {
            // Image tiles come from RatioItemBinding.inflate with the parent, and the item holder
            // casts that binding's root to CardView.
            RatioItemBinding binding = RatioItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            viewHolder = new DiyBgItemViewHolder(binding);
        }
        return viewHolder;
    }
}
