package com.valvobex.wallpaper.ui.puzzle.store;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.l1_2;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.source.WallpapersRepository;

public final class PuzzleStoreViewModel extends l1_2 {
   public final i0_2 coinsBalance;

   public PuzzleStoreViewModel(WallpapersRepository wallpapersRepository) {
      y_2.r(wallpapersRepository, "wallpapersRepository");
      super();
      // The repository's observed balance is fetched once here and kept in a final field for the
      // model's lifetime.
      this.coinsBalance = wallpapersRepository.observerCoinsBalance();
   }
}
