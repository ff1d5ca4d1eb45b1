/*
 * Declares the operations a wallpaper data source provides: paged wallpaper, theme, mixed and
 * recommended listings, single-item lookup, liked and history records, coin balance and check-in
 * state, remote configs, uploads and notification tasks. Methods taking a Continuation are Kotlin
 * suspend functions seen from Java, returning either their value or the coroutine suspension
 * marker. Coin and check-in state is offered two ways: LiveData observers that keep publishing and
 * suspend getters for a single read. Refresh and mutation calls yield no value, and the Companion
 * mirrors the interface constants.
 */
package com.valvobex.wallpaper.data.source;

import androidx.lifecycle.LiveData;

import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper;
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper;
import com.valvobex.wallpaper.data.model.History;
import com.valvobex.wallpaper.data.model.LikedWallpaper;
import com.valvobex.wallpaper.data.model.Result;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.coin.Task;
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg;
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask;
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed;
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig;
import com.valvobex.wallpaper.misc.ad.AdConfig;
import com.valvobex.wallpaper.ui.subscribe.SubsConfig;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WallpapersDataSource {
   /**
    * Interface fields are implicitly public static final; the Companion repeats these three
    * values, so a change must be made in both places.
    */
   int WALLPAPER_LAYOUT_DETAIL = 12;
   int WALLPAPER_LAYOUT_DIALOG = 11;
   String PUSH_TYPE_WALLPAPER = "0";
   Companion COMPANION = Companion.INSTANCE;

   Object deleteLikedWallpaper(Wallpaper wallpaper, Continuation<? super Unit> continuation);

   /**
    * The wildcard lets an implementation resolve with any List of Task, wrapped in Result.
    */
   Object getCoinAcquisitionTasks(Continuation<? super Result<? extends List<Task>>> continuation);

   Object getServerTime(Continuation<? super Result<Long>> continuation);

   void consumeCoins(int coins);

   Object getConfigBgList(int page, Continuation<? super Result<ApiConfigBg>> continuation);

   /**
    * Raw LiveData, as with every observer here: the element type is not fixed by this contract, so
    * observers must cast what they receive.
    */
   LiveData observerCoinsBalance();

   LiveData observeLastDailyCheckInTime();

   void refreshCoinsBalance();

   LiveData observeContinuousCheckInDays();

   LiveData observeLastContinuousCheckInTime();

   Object getContinuousCheckInDays(Continuation<? super Integer> continuation);

   Object getLastContinuousCheckInTime(Continuation<? super Long> continuation);

   void dailyCheckIn();

   Object refreshDailyCheckInStatus(Continuation<? super Unit> continuation);

   Object refreshContinuousCheckInStatus(Continuation<? super Unit> continuation);

   void continuousCheckIn();

   Object getLocalNotificationTasks(Continuation<? super Result<? extends List<LocalNotificationTask>>> continuation);

   Object getLastDailyCheckInTime(Continuation<? super Long> continuation);

   void saveCoins(int coins);

   /**
    * Paging takes a page number and a page size; this contract fixes no starting page number, so
    * implementations and callers must agree on one.
    */
   Object getRecommendWallpapers(int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   Object getWallpapersHistory(Continuation<? super Result<History>> continuation);

   Object saveWallpaperHistory(Wallpaper wallpaper, Continuation<? super Unit> continuation);

   Object getMixResources(String type, int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   Object saveLikedWallpaper(Wallpaper wallpaper, Continuation<? super Unit> continuation);

   Object getWallpaper(String id, Continuation<? super Result<ApiItemWrapper>> continuation);

   Object getThemes(int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   Object getWallpapers(String type, int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   Object getPuzzleConfig(Continuation<? super Result<PuzzleConfig>> continuation);

   /**
    * Resolves to a bare Boolean rather than a Result wrapper.
    */
   Object upload(File file, int type, String name, String description, Continuation<? super Boolean> continuation);

   Object getPromotionFeedItem(Continuation<? super Result<PromotionFeed>> continuation);

   /**
    * AdConfig and SubsConfig come back unwrapped, unlike the listing loaders, which resolve to
    * Result.
    */
   Object getAdConfig(Continuation<? super AdConfig> continuation);

   Object getSubsConfig(Continuation<? super SubsConfig> continuation);

   Object getLikedWallpapers(Continuation<? super Result<LikedWallpaper>> continuation);

   void destroy();

   /**
    * The private constructor and single INSTANCE keep one Companion, reached through the
    * interface's COMPANION field.
    */
   public static final class Companion {
      public static final String PUSH_TYPE_WALLPAPER = "0";
      public static final int WALLPAPER_LAYOUT_DETAIL = 12;
      public static final int WALLPAPER_LAYOUT_DIALOG = 11;
      static final WallpapersDataSource.Companion INSTANCE = new WallpapersDataSource.Companion();

      private Companion() {
      }
   }
}
