package com.valvobex.wallpaper.ui.puzzle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import com.valvobex.wallpaper.data.model.puzzle.StoreItem;
import com.valvobex.wallpaper.data.model.puzzle.StoreRewardState;

import app.activity.OneShotEvent;
import kotlin.Pair;

public final class PuzzleViewModel extends ViewModel {
   /**
    * Each public field is the same object as its mutable counterpart, so readers and writers share
    * one holder.
    */
   public final o0_2 mutableCoins = new o0_2();
   public final o0_2 coins = mutableCoins;
   /** The hint and life items the store grants, bought or rewarded. */
   public final o0_2<StoreItem> mutableHint = new o0_2<>();
   public final o0_2<StoreItem> hint = mutableHint;
   public final o0_2<StoreItem> mutableLife = new o0_2<>();
   public final o0_2<StoreItem> life = mutableLife;
   public final o0_2 mutableStep = new o0_2();
   public final o0_2 step = mutableStep;
   /** (old balance, new balance) for the complete dialog's coin animation. */
   public final o0_2<Pair<Integer, Integer>> mutableTimer = new o0_2<>();
   public final o0_2<Pair<Integer, Integer>> timer = mutableTimer;
   /** State of the complete dialog's "get more" button. */
   public final o0_2<Integer> mutableReward = new o0_2<>();
   public final o0_2<Integer> reward = mutableReward;

   // Names the store dialog and the puzzle screen use for the same holders.
   public final o0_2<StoreItem> hintItem = mutableHint;
   public final o0_2<StoreItem> lifeItem = mutableLife;
   /** The price of an item bought with coins; the puzzle screen takes it from the balance. */
   public final o0_2<OneShotEvent<Integer>> coinCost = new o0_2<>();
   /** The store asks the puzzle screen for a rewarded ad: 1 hint, anything else a life. */
   public final o0_2<OneShotEvent<Integer>> storeAdEvent = new o0_2<>();
   /** The outcome of a store reward, sent by the puzzle screen and shown by the store. */
   public final o0_2<OneShotEvent<StoreRewardState>> storeRewardEvent = new o0_2<>();
   public final o0_2<OneShotEvent<StoreRewardState>> rewardState = storeRewardEvent;

   /**
    * Sets the "get more" button back to state 0 on every call.
    */
   public final void emitReward() {
      this.mutableReward.j(0);
   }
}
