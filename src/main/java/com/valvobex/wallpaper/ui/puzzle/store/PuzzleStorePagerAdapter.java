/*
 * Feeds a pager with exactly two StoreListView pages from a PuzzleStore: page 0 shows the hint
 * items as store type 1, and page 1 shows the life items as store type 2. Every holder created is
 * kept in holders, so findStoreList can later reach a page by its store type without going through
 * the pager. Item clicks from either page are passed on to onItemClick as position and store type.
 * The store must be set before binding, because pages bound while it is null are left untouched.
 */
package com.valvobex.wallpaper.ui.puzzle.store;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WallpaperPreviewBinding2;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.puzzle.PuzzleStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class PuzzleStorePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> onItemClick;
   public PuzzleStore store;
   /**
    * Handed to each page at bind time; changing it later affects only pages bound after the
    * change.
    */
   public int currentUserCoin;
   /**
    * Entries are only added, once per onCreateViewHolder call, and findStoreList scans them in
    * creation order.
    */
   public final ArrayList<PuzzleStoreViewHolder> holders = new ArrayList<>();

   /**
    * Returns the list of the first held page whose store type equals type, or null when none
    * matches; for example, type 2 finds page 1 once it has been bound.
    */
   public final StoreListView findStoreList(int type) {
      Iterator iterator = this.holders.iterator();

      while(true) {
         StoreListView storeList;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            PuzzleStoreViewHolder holder = (PuzzleStoreViewHolder)iterator.next();
            storeList = (StoreListView)holder.binding.contentView;
            y_2.q(storeList, "storeList");
         } while(storeList.getStoreType() != type);

         return storeList;
      }
   }

   @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
      y_2.r(viewHolder, "holder");
      PuzzleStore currentStore = this.store;
      if (currentStore != null) {
         PuzzleStoreViewHolder holder = (PuzzleStoreViewHolder)viewHolder;
          StoreListView storeList2 = (StoreListView)holder.binding.contentView;
         y_2.q(storeList2, "storeList");
         List items;
         int storeType;
         // Position 0 is the hint page and every other position the life page, which with
         // getItemCount of 2 means position 1.
         if (i == 0) {
            items = (List)currentStore.getHint();
            // A missing hint list is replaced by Kotlin's empty list, so the page shows no items
            // instead of failing.
            if (items == null) {
               items = (List) EmptyList.INSTANCE;
            }

            storeType = 1;
         } else {
            items = (List)currentStore.getLife();
            if (items == null) {
               items = (List) EmptyList.INSTANCE;
            }

            storeType = 2;
         }

         storeList2.setStoreType(storeType);
         storeList2.setCurrentUserCoin(this.currentUserCoin);
         storeList2.setStoreList((List)items);
         // The adapter's onItemClick is read when the item is clicked, so replacing it later also
         // redirects clicks on pages already bound.
         storeList2.setOnItemClickListener((position, type) -> {
            kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> listener = PuzzleStorePagerAdapter.this.onItemClick;
            if (listener != null) {
               listener.invoke(position, type);
            }
            return kotlin.Unit.INSTANCE;
         });
      }

   }

   @Override
   public final int getItemCount() {
      // Fixed at two pages, matching the hint and life split in onBindViewHolder.
      return 2;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      y_2.r(parent, "parent");
      // Inflated without attaching to the parent, as the RecyclerView attaches holder views
      // itself; the root must be a StoreListView.
      View itemView = com.google.android.exoplayer2.a.f(parent, R.layout.item_store_pager, parent, false);
      if (itemView == null) {
          throw new NullPointerException("rootView");
      } else {
          StoreListView storeListView = (StoreListView) itemView;
          // The same view serves as root and content, and onBindViewHolder and findStoreList read
          // it back through contentView.
          WallpaperPreviewBinding2 pagerBinding = new WallpaperPreviewBinding2(storeListView, storeListView, 3);
         PuzzleStoreViewHolder holder = new PuzzleStoreViewHolder(pagerBinding);
         this.holders.add(holder);
         return holder;
      }
   }
}
