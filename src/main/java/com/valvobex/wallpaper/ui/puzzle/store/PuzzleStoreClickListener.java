/*
 * Handles clicks for two controls of PuzzleStoreDialogFragment with one class: type 0 passes the
 * fragment to w_2.r, and any other type passes the host activity and the fragment's source name to
 * retrofit2.a.A.
 */
package com.valvobex.wallpaper.ui.puzzle.store;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;

public final class PuzzleStoreClickListener implements View.OnClickListener {
   public final int type;
   public final PuzzleStoreDialogFragment fragment;

   public PuzzleStoreClickListener(PuzzleStoreDialogFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      switch (this.type) {
         case 0: {
            y_2.r(fragment, "this$0");
            w_2.r(this.fragment);
            break;
         }
         default: {
            y_2.r(fragment, "this$0");
            // requireActivity throws IllegalStateException when the fragment is not attached at
            // click time.
            FragmentActivity activity = this.fragment.requireActivity();
            y_2.q(activity, "requireActivity(...)");
            retrofit2.a.A(activity, this.fragment.getSourceName(), null);
            break;
         }
      }
   }
}
