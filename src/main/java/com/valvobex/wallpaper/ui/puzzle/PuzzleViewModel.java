package com.valvobex.wallpaper.ui.puzzle;

import androidx.lifecycle.l1_2;
import androidx.lifecycle.o0_2;

import app.activity.OneShotEvent;

public final class PuzzleViewModel extends l1_2 {
   /**
    * Each public field is the same object as its mutable counterpart, so readers and writers share
    * one holder.
    */
   public final o0_2 mutableCoins = new o0_2();
   public final o0_2 coins = mutableCoins;
   public final o0_2 mutableHint = new o0_2();
   public final o0_2 hint = mutableHint;
   public final o0_2 mutableLife = new o0_2();
   public final o0_2 life = mutableLife;
   public final o0_2 mutableStep = new o0_2();
   public final o0_2 step = mutableStep;
   public final o0_2 mutableTimer = new o0_2();
   public final o0_2 timer = mutableTimer;
   public final o0_2 mutableReward = new o0_2();
   public final o0_2 reward = mutableReward;

   /**
    * A new OneShotEvent is posted on every call, so repeated emissions are distinct values.
    */
   public final void emitReward() {
      this.mutableReward.j(new OneShotEvent(0));
   }
}
