package com.valvobex.wallpaper.ui.puzzle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valvobex.wallpaper.data.model.puzzle.StoreItem;
import com.valvobex.wallpaper.data.model.puzzle.StoreRewardState;

import app.activity.OneShotEvent;
import kotlin.Pair;

public final class PuzzleViewModel extends ViewModel {
   /**
    * Each public field is the same object as its mutable counterpart, so readers and writers share
    * one holder.
    */
   public final MutableLiveData mutableCoins = new MutableLiveData();
   public final MutableLiveData coins = mutableCoins;
   /** The hint and life items the store grants, bought or rewarded. */
   public final MutableLiveData<StoreItem> mutableHint = new MutableLiveData<>();
   public final MutableLiveData<StoreItem> hint = mutableHint;
   public final MutableLiveData<StoreItem> mutableLife = new MutableLiveData<>();
   public final MutableLiveData<StoreItem> life = mutableLife;
   public final MutableLiveData mutableStep = new MutableLiveData();
   public final MutableLiveData step = mutableStep;
   /** (old balance, new balance) for the complete dialog's coin animation. */
   public final MutableLiveData<Pair<Integer, Integer>> mutableTimer = new MutableLiveData<>();
   public final MutableLiveData<Pair<Integer, Integer>> timer = mutableTimer;
   /** State of the complete dialog's "get more" button. */
   public final MutableLiveData<Integer> mutableReward = new MutableLiveData<>();
   public final MutableLiveData<Integer> reward = mutableReward;

   // Names the store dialog and the puzzle screen use for the same holders.
   public final MutableLiveData<StoreItem> hintItem = mutableHint;
   public final MutableLiveData<StoreItem> lifeItem = mutableLife;
   /** The price of an item bought with coins; the puzzle screen takes it from the balance. */
   public final MutableLiveData<OneShotEvent<Integer>> coinCost = new MutableLiveData<>();
   /** The store asks the puzzle screen for a rewarded ad: 1 hint, anything else a life. */
   public final MutableLiveData<OneShotEvent<Integer>> storeAdEvent = new MutableLiveData<>();
   /** The outcome of a store reward, sent by the puzzle screen and shown by the store. */
   public final MutableLiveData<OneShotEvent<StoreRewardState>> storeRewardEvent = new MutableLiveData<>();
   public final MutableLiveData<OneShotEvent<StoreRewardState>> rewardState = storeRewardEvent;

   /**
    * Sets the "get more" button back to state 0 on every call.
    */
   public final void emitReward() {
      this.mutableReward.setValue(0);
   }
}
