package com.valvobex.wallpaper.ui.puzzle.view;

import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.z_2;

public final class PuzzleEnergyLayout extends FrameLayout implements z_2 {
   /**
    * Lifecycle events are read but ignored, and no state changes here.
    */
   @Override
   public final void onStateChanged(b0_2 source, Lifecycle.Event event) {
      event.ordinal();
   }

   protected PuzzleEnergyLayout() {
      super(null);
   }
}
