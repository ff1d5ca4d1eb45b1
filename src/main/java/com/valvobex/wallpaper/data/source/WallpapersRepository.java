/*
 * Declares the repository contract over wallpapers, coins, check-ins, configs and push data. It
 * repeats every WallpapersDataSource operation except getWallpaper by id, and adds observe and
 * refresh pairs for coin tasks, local notification tasks and history, plus push-data handling.
 * Three loaders resolve to bare models instead of Result: getConfigBgList, getPuzzleConfig and
 * getPromotionFeedItem. As in the data source, methods taking a Continuation are Kotlin suspend
 * functions seen from Java.
 */
package com.valvobex.wallpaper.data.source;

import androidx.lifecycle.LiveData;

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

public interface WallpapersRepository {
   Object deleteLikedWallpaper(Wallpaper wallpaper, Continuation<? super Unit> continuation);

   /**
    * Raw LiveData, as is every observer in this interface; refreshCoinAcquisitionTasks is the
    * suspend counterpart, which yields no value.
    */
   LiveData observeCoinAcquisitionTasks();

   Object getCoinAcquisitionTasks(Continuation<? super Result<? extends List<Task>>> continuation);

   void consumeCoins(int coins);

   /**
    * Resolves to a bare ApiConfigBg while the data source version wraps it in Result, so an
    * implementation must turn that Result into a plain value.
    */
   Object getConfigBgList(int page, Continuation<? super ApiConfigBg> continuation);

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

   LiveData observeLocalNotificationTasks();

   Object getLocalNotificationTasks(Continuation<? super Result<? extends List<LocalNotificationTask>>> continuation);

   Object getLastDailyCheckInTime(Continuation<? super Long> continuation);

   void saveCoins(int coins);

   /**
    * The three refresh calls for notification tasks, coin tasks and history exist only at this
    * layer; the data source offers getters alone.
    */
   Object refreshLocalNotificationTasks(Continuation<? super Unit> continuation);

   Object refreshCoinAcquisitionTasks(Continuation<? super Unit> continuation);

   Object getRecommendWallpapers(int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   LiveData observeWallpapersHistory();

   Object getWallpapersHistory(Continuation<? super Result<History>> continuation);

   Object refreshWallpapersHistory(Continuation<? super Unit> continuation);

   Object getMixResources(String type, int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   Object saveLikedWallpaper(Wallpaper wallpaper, Continuation<? super Unit> continuation);

   Object getThemes(int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   /**
    * Takes the push type and its payload as strings; WallpapersDataSource.PUSH_TYPE_WALLPAPER
    * holds "0" as one type value.
    */
   Object onPushDataReceived(String type, String data, Continuation<? super Unit> continuation);

   Object getWallpapers(String type, int page, int pageSize, Continuation<? super Result<ApiWallpaper>> continuation);

   /**
    * Like getPromotionFeedItem and getConfigBgList, resolves to the bare model rather than Result.
    */
   Object getPuzzleConfig(Continuation<? super PuzzleConfig> continuation);

   Object upload(File file, int type, String name, String description, Continuation<? super Boolean> continuation);

   Object getPromotionFeedItem(Continuation<? super PromotionFeed> continuation);

   /**
    * These three push queries take no continuation and return directly: a yes or no check, the
    * whole list, and a single Wallpaper.
    */
   boolean hasExistPushWallpaper();

   List<Wallpaper> getPushWallpapers();

   Wallpaper getPushWallpaper();

   Object getAdConfig(Continuation<? super AdConfig> continuation);

   Object getSubsConfig(Continuation<? super SubsConfig> continuation);

   Object saveWallpaperHistory(Wallpaper wallpaper, Continuation<? super Unit> continuation);

   Object getLikedWallpapers(Continuation<? super Result<LikedWallpaper>> continuation);

   Object getServerTime(Continuation<? super Result<Long>> continuation);

   /**
    * Synchronous teardown call, declared the same way as WallpapersDataSource.destroy.
    */
   void destroy();
}
