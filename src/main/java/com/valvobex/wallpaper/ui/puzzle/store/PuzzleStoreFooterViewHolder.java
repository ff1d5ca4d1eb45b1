/*
 * Holds a DiyVideoBinding for a store list row; the binding's root must be a ConstraintLayout, or
 * the constructor's cast throws ClassCastException.
 */
package com.valvobex.wallpaper.ui.puzzle.store;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DiyVideoBinding;

public final class PuzzleStoreFooterViewHolder extends RecyclerView.ViewHolder {
   public final DiyVideoBinding binding;

   public PuzzleStoreFooterViewHolder(DiyVideoBinding binding) {
      super((ConstraintLayout) binding.rootView);
      this.binding = binding;
   }
}
