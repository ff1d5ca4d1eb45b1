/*
 * Forwards a click on a store row to the adapter's onItemClick callback with the row position
 * captured at creation. The callback is read at click time, so one set after binding still
 * applies, and a null callback makes the click do nothing. Both type values lead to the same call.
 */
package com.valvobex.wallpaper.ui.puzzle.store;

import android.view.View;

import com.android.billingclient.api.y_2;

public final class PuzzleStoreItemClickListener implements View.OnClickListener {
   public final int type;
   public final StoreAdapter storeAdapter;
   /**
    * Captured when the listener is built; if items move without a rebind, the old position is
    * reported.
    */
   public final int position;

    public PuzzleStoreItemClickListener(StoreAdapter owner, int position, int type) {
        this.type = type;
        this.storeAdapter = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
       switch (this.type) {
           case 0:
               y_2.r(this.storeAdapter, "this$0");
               kotlin.jvm.functions.Function1<Integer, kotlin.Unit> clickCallback = this.storeAdapter.getOnItemClick();
               if (clickCallback != null) {
                   clickCallback.invoke(this.position);
               }
               break;
           default:
               y_2.r(this.storeAdapter, "this$0");
               kotlin.jvm.functions.Function1<Integer, kotlin.Unit> otherClickCallback = this.storeAdapter.getOnItemClick();
               if (otherClickCallback != null) {
                   otherClickCallback.invoke(this.position);
               }
               break;
       }
    }
}
