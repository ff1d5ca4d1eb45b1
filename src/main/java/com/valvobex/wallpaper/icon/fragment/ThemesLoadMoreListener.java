/*
 * Asks the ThemesFragment's view model to load more items whenever the scroll state changes while
 * the grid is at or near its end.
 */
package com.valvobex.wallpaper.icon.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.y_2;


public final class ThemesLoadMoreListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final ThemesFragment fragment;

    public ThemesLoadMoreListener(GridLayoutManager gridLayoutManager, ThemesFragment themesFragment) {
        this.layoutManager = gridLayoutManager;
        this.fragment = themesFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        y_2.r(recyclerView, "recyclerView");
        GridLayoutManager gridLayoutManager = this.layoutManager;
        // Adds the visible child count to the last visible position. With 6 children visible, a
        // last position of 45 and 50 items, 6 + 45 = 51 is at least 50, so loadMore runs. Every
        // state change that passes this test calls it again.
        if (gridLayoutManager.getChildCount() + gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount()) {
            this.fragment.getViewModel().loadMore();
        }
    }
}
