/*
 * Feed row holding a horizontally scrolling inner list. The constructor sets up the inner
 * RecyclerView with edge spacing from FeedLayoutConstants, a horizontal linear layout and this
 * holder's own MultiTypeAdapter.
 */
package com.valvobex.wallpaper.ui.feed;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.WallpaperPreviewBinding2;

import com.valvobex.view.EdgeItemDecoration;
import com.valvobex.view.HorizontalRecyclerView;
import com.valvobex.wallpaper.ui.diy.photo.MultiTypeAdapter;

import kotlin.Triple;

public final class HorizontalListViewHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_HORIZONTAL = 0;

    public final MultiTypeAdapter adapter = new MultiTypeAdapter(1);

    public HorizontalListViewHolder(Context context, WallpaperPreviewBinding2 binding) {
        super((HorizontalRecyclerView) binding.getRoot());
        RecyclerView recyclerView = (HorizontalRecyclerView) binding.contentView;

        // The first use computes the lazy rects; e.g. at density 3 the first item gets 48 px left
        // and 15 px right, middle items get 15 px right, and the last item gets 48 px right.
        Triple header = (Triple) FeedLayoutConstants.marginRect$delegate.getValue();

        recyclerView.addItemDecoration(new EdgeItemDecoration((Rect) header.getFirst(), (Rect) header.getSecond(), (Rect) header.getThird()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }


}
