/*
 * Gives the first and last adapter items their own offsets and every other item a shared one, by
 * copying one of three fixed Rects into outRect.
 */
package com.valvobex.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.y_2;

public final class EdgeItemDecoration extends RecyclerView.ItemDecoration {
    public final Rect firstRect;
    public final Rect lastRect;
    public final Rect defaultRect;

    public EdgeItemDecoration(Rect firstRect, Rect lastRect, Rect defaultRect) {
        super();
        y_2.r(firstRect, "firstRect");
        y_2.r(lastRect, "lastRect");
        y_2.r(defaultRect, "defaultRect");
        this.firstRect = firstRect;
        this.lastRect = lastRect;
        this.defaultRect = defaultRect;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        y_2.r(outRect, "outRect");
        y_2.r(view, "view");
        y_2.r(parent, "parent");
        y_2.r(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position keeps whatever offsets the superclass call left in
        // outRect.
        if (position == -1) {
            return;
        }
        int count = state.getItemCount();
        // Position 0 is tested first, so a one-item list gets firstRect. With five items, item 0
        // gets firstRect, item 4 gets lastRect, and items 1 to 3 get defaultRect.
        if (position == 0) {
            outRect.set(this.firstRect);
        } else if (position == count - 1) {
            outRect.set(this.lastRect);
        } else {
            outRect.set(this.defaultRect);
        }

    }
}
