/*
 * Exposes the user's coin balance as LiveData taken once from WallpapersRepository when the view
 * model is built; observers see whatever values the repository publishes.
 */
package com.valvobex.wallpaper.ui.puzzle.store;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.source.WallpapersRepository;

public final class PuzzleStoreViewModel extends ViewModel {
   public final androidx.lifecycle.LiveData<Integer> coinsBalance;

   public PuzzleStoreViewModel(WallpapersRepository wallpapersRepository) {
      super();
      y_2.r(wallpapersRepository, "wallpapersRepository");
      this.coinsBalance = wallpapersRepository.observerCoinsBalance();
   }
}
