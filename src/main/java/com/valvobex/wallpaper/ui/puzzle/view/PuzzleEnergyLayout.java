/*
 * FrameLayout that can be registered as a lifecycle observer; onStateChanged only reads the
 * event's ordinal and changes no state.
 */
package com.valvobex.wallpaper.ui.puzzle.view;

import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PuzzleEnergyLayout extends FrameLayout implements LifecycleEventObserver {
   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      event.ordinal();
   }

   protected PuzzleEnergyLayout() {
      super(null);
   }
}
