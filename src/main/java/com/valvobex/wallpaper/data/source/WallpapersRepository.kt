package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File

/**
 * What the view models use: the data source calls, observable coin/check-in/task/history state,
 * push wallpapers, and the screen-level loads (set-success feed, unlock, puzzle config). Kotlin
 * form of WallpapersRepository.java.
 */
interface WallpapersRepository {
    suspend fun deleteLikedWallpaper(wallpaper: Wallpaper)

    fun observeCoinAcquisitionTasks(): LiveData<Result<List<Task>>>

    suspend fun getCoinAcquisitionTasks(): Result<List<Task>>

    fun consumeCoins(coins: Int)

    /** The bare config, or null when neither source has one. */
    suspend fun getConfigBgList(diyType: Int): ApiConfigBg?

    fun observerCoinsBalance(): LiveData<Int>

    fun observeLastDailyCheckInTime(): LiveData<Long>

    fun refreshCoinsBalance()

    fun observeContinuousCheckInDays(): LiveData<Int>

    fun observeLastContinuousCheckInTime(): LiveData<Long>

    suspend fun getContinuousCheckInDays(): Int

    suspend fun getLastContinuousCheckInTime(): Long

    fun dailyCheckIn()

    suspend fun refreshDailyCheckInStatus()

    suspend fun refreshContinuousCheckInStatus()

    fun continuousCheckIn()

    fun observeLocalNotificationTasks(): LiveData<Result<List<LocalNotificationTask>>>

    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>

    suspend fun getLastDailyCheckInTime(): Long

    fun saveCoins(coins: Int)

    suspend fun refreshLocalNotificationTasks()

    suspend fun refreshCoinAcquisitionTasks()

    suspend fun getRecommendWallpapers(offset: Int, size: Int): Result<ApiWallpaper>

    fun observeWallpapersHistory(): LiveData<Result<History>>

    suspend fun getWallpapersHistory(): Result<History>

    suspend fun refreshWallpapersHistory()

    suspend fun getMixResources(page: String, offset: Int, size: Int): Result<ApiWallpaper>

    suspend fun saveLikedWallpaper(wallpaper: Wallpaper)

    suspend fun getThemes(offset: Int, size: Int): Result<ApiWallpaper>

    /** type is WallpapersDataSource.PUSH_TYPE_WALLPAPER for a wallpaper push; data is its JSON. */
    suspend fun onPushDataReceived(type: String, data: String)

    suspend fun getWallpapers(page: String, offset: Int, size: Int): Result<ApiWallpaper>

    suspend fun getPuzzleConfig(): PuzzleConfig?

    suspend fun upload(file: File, type: Int, name: String, author: String): Boolean

    suspend fun getPromotionFeedItem(): PromotionFeed?

    fun hasExistPushWallpaper(): Boolean

    /** The pending pushed wallpapers when there are several; taking them clears them. */
    fun getPushWallpapers(): List<Wallpaper>?

    /** The pending pushed wallpaper when there is exactly one; taking it clears it. */
    fun getPushWallpaper(): Wallpaper?

    suspend fun getAdConfig(): AdConfig?

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun saveWallpaperHistory(wallpaper: Wallpaper)

    suspend fun getLikedWallpapers(): Result<LikedWallpaper>

    suspend fun getServerTime(): Result<Long>

    /** Records the unlock in the wallpaper's history entry, where the feeds read it back. */
    suspend fun unlockWallpaper(wallpaper: Wallpaper)

    suspend fun fetchPuzzleConfig(): PuzzleConfig?

    /** Next page of the set-success feed ("more" wallpapers) from offset. */
    suspend fun loadNewFeedItems(offset: Int): Result<ApiWallpaper>

    suspend fun loadRecentSetHistory(): Result<History>

    suspend fun loadLikedWallpapers(): Result<LikedWallpaper>

    fun destroy()
}
