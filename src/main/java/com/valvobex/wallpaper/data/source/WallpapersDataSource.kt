/*
 * Declares every operation that both sources answer, so the repository can send the same call to
 * the remote source first and to the local source second. Reads that can fail return Result,
 * except getAdConfig and getSubsConfig, which return null instead; the repository falls back to
 * the other source on null. The coin and check-in actions, their LiveData observers and destroy
 * are plain calls, and every other method suspends.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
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
 * Contract of the data layer, served by the local (files, preferences, res/raw) and the remote
 * (wallpaper API, RemoteConfig) sources. Kotlin form of WallpapersDataSource.java, whose
 * Continuation-style methods Kotlin cannot override as suspend functions.
 */
interface WallpapersDataSource {
    suspend fun deleteLikedWallpaper(wallpaper: Wallpaper)

    /**
     * The repository asks only the remote source for this and passes its Result on.
     */
    suspend fun getCoinAcquisitionTasks(): Result<List<Task>>

    /**
     * Remote only in the repository, with no local fallback.
     */
    suspend fun getServerTime(): Result<Long>

    fun consumeCoins(coins: Int)

    /**
     * diyType selects which background list is read. The repository asks the remote source first
     * and the local source second.
     */
    suspend fun getConfigBgList(diyType: Int): Result<ApiConfigBg>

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

    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>

    suspend fun getLastDailyCheckInTime(): Long

    fun saveCoins(coins: Int)

    suspend fun getRecommendWallpapers(offset: Int, size: Int): Result<ApiWallpaper>

    suspend fun getWallpapersHistory(): Result<History>

    suspend fun saveWallpaperHistory(wallpaper: Wallpaper)

    suspend fun getMixResources(page: String, offset: Int, size: Int): Result<ApiWallpaper>

    suspend fun saveLikedWallpaper(wallpaper: Wallpaper)

    suspend fun getWallpaper(key: String): Result<ApiItemWrapper>

    suspend fun getThemes(offset: Int, size: Int): Result<ApiWallpaper>

    suspend fun getWallpapers(page: String, offset: Int, size: Int): Result<ApiWallpaper>

    suspend fun getPuzzleConfig(): Result<PuzzleConfig>

    /**
     * Reports the outcome as a Boolean rather than a Result, and the repository passes it through
     * unchanged.
     */
    suspend fun upload(file: File, type: Int, name: String, author: String): Boolean

    suspend fun getPromotionFeedItem(): Result<PromotionFeed>

    /**
     * Null means this source has no ad config, and the repository then asks the other source.
     */
    suspend fun getAdConfig(): AdConfig?

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun getLikedWallpapers(): Result<LikedWallpaper>

    /**
     * The repository's destroy calls this on both sources.
     */
    fun destroy()

    companion object {
        const val WALLPAPER_LAYOUT_DETAIL = 12
        const val WALLPAPER_LAYOUT_DIALOG = 11
        // The repository compares a push's type with this value and ignores every other type.
        const val PUSH_TYPE_WALLPAPER = "0"
    }
}
