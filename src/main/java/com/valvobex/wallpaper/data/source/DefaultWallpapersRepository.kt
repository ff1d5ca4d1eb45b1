/*
 * Answers the app's data requests by choosing between a local and a remote WallpapersDataSource.
 * Reads that have a bundled copy ask the remote source first and use the local one on an Error or
 * null. Themes, mixes, recommendations, server time, coin tasks and uploads use only the remote
 * source, while coins, check-ins, likes and history use only the local source. Three
 * MutableLiveData fields are filled only by the refresh methods. Pushed wallpapers wait in a
 * locked list until one of the get methods takes them.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.WallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File

/**
 * The repository over the two sources. Coins, check-ins, likes and history are local. Feeds,
 * themes, server time and uploads are remote; a failed feed page falls back to the bundled one.
 * Configs come from RemoteConfig and fall back to the bundled res/raw files.
 */
class DefaultWallpapersRepository(
    private val localDataSource: WallpapersDataSource,
    private val remoteDataSource: WallpapersDataSource
) : WallpapersRepository {

    /**
     * Set only by refreshCoinAcquisitionTasks, so observers get no value until that has run once;
     * the two fields below work the same way with their own refresh methods.
     */
    private val observableCoinAcquisitionTasks = MutableLiveData<Result<List<Task>>>()

    private val observableLocalNotificationTasks = MutableLiveData<Result<List<LocalNotificationTask>>>()

    private val observableWallpapersHistory = MutableLiveData<Result<History>>()

    /**
     * Wallpapers from the latest wallpaper push. Every read and write goes through synchronized on
     * this list, so a check and the take that follows it cannot interleave with a new push.
     */
    private val pushWallpapers = ArrayList<Wallpaper>()

    /**
     * Built on first use. The hierarchy adapter makes WallpaperJsonDeserializer decode Wallpaper
     * and any subtype of it.
     */
    private val gson by lazy {
        GsonBuilder()
            .registerTypeHierarchyAdapter(Wallpaper::class.java, WallpaperJsonDeserializer())
            .create()
    }

    /**
     * With offset 0, a remote Error is replaced by the local page; with offset 40, the remote
     * Error is returned to the caller as is.
     */
    override suspend fun getWallpapers(page: String, offset: Int, size: Int): Result<ApiWallpaper> {
        val result = remoteDataSource.getWallpapers(page, offset, size)
        // Only the first page has a bundled copy.
        if (result is Result.Error && offset == 0) {
            return localDataSource.getWallpapers(page, offset, size)
        }
        return result
    }

    override suspend fun getMixResources(page: String, offset: Int, size: Int): Result<ApiWallpaper> =
        remoteDataSource.getMixResources(page, offset, size)

    override suspend fun getThemes(offset: Int, size: Int): Result<ApiWallpaper> =
        remoteDataSource.getThemes(offset, size)

    override suspend fun getRecommendWallpapers(offset: Int, size: Int): Result<ApiWallpaper> =
        remoteDataSource.getRecommendWallpapers(offset, size)

    override suspend fun getServerTime(): Result<Long> = remoteDataSource.getServerTime()

    override suspend fun upload(file: File, type: Int, name: String, author: String): Boolean =
        remoteDataSource.upload(file, type, name, author)

    /**
     * Both sources return Result, and dataOrNull turns an Error into null so the elvis can fall
     * back; if both sources fail, the caller gets null.
     */
    override suspend fun getConfigBgList(diyType: Int): ApiConfigBg? =
        remoteDataSource.getConfigBgList(diyType).dataOrNull()
            ?: localDataSource.getConfigBgList(diyType).dataOrNull()

    override suspend fun getPuzzleConfig(): PuzzleConfig? =
        remoteDataSource.getPuzzleConfig().dataOrNull() ?: localDataSource.getPuzzleConfig().dataOrNull()

    /**
     * Same as getPuzzleConfig. Nothing is cached, so every call asks the sources again.
     */
    override suspend fun fetchPuzzleConfig(): PuzzleConfig? = getPuzzleConfig()

    override suspend fun getPromotionFeedItem(): PromotionFeed? =
        remoteDataSource.getPromotionFeedItem().dataOrNull()
            ?: localDataSource.getPromotionFeedItem().dataOrNull()

    /**
     * These sources return nullable values rather than Result, so only a null from the remote
     * source triggers the local read.
     */
    override suspend fun getAdConfig(): AdConfig? =
        remoteDataSource.getAdConfig() ?: localDataSource.getAdConfig()

    override suspend fun getSubsConfig(): SubsConfig? =
        remoteDataSource.getSubsConfig() ?: localDataSource.getSubsConfig()

    /**
     * No fallback here: a remote Error reaches the caller unchanged.
     */
    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> =
        remoteDataSource.getCoinAcquisitionTasks()

    override fun observeCoinAcquisitionTasks(): LiveData<Result<List<Task>>> = observableCoinAcquisitionTasks

    /**
     * MutableLiveData.value must be set on the main thread, so this has to run in a coroutine on
     * the main dispatcher; the same holds for the other refresh methods.
     */
    override suspend fun refreshCoinAcquisitionTasks() {
        observableCoinAcquisitionTasks.value = getCoinAcquisitionTasks()
    }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        val result = remoteDataSource.getLocalNotificationTasks()
        // Any result that is not a Success is replaced by the local list.
        return if (result is Result.Success) result else localDataSource.getLocalNotificationTasks()
    }

    override fun observeLocalNotificationTasks(): LiveData<Result<List<LocalNotificationTask>>> =
        observableLocalNotificationTasks

    override suspend fun refreshLocalNotificationTasks() {
        observableLocalNotificationTasks.value = getLocalNotificationTasks()
    }

    override suspend fun getWallpapersHistory(): Result<History> = localDataSource.getWallpapersHistory()

    override fun observeWallpapersHistory(): LiveData<Result<History>> = observableWallpapersHistory

    override suspend fun refreshWallpapersHistory() {
        observableWallpapersHistory.value = getWallpapersHistory()
    }

    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        localDataSource.saveWallpaperHistory(wallpaper)
    }

    /**
     * Unlocking only records the wallpaper in history; no coins are charged here.
     */
    override suspend fun unlockWallpaper(wallpaper: Wallpaper) {
        saveWallpaperHistory(wallpaper)
    }

    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> = localDataSource.getLikedWallpapers()

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        localDataSource.saveLikedWallpaper(wallpaper)
    }

    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        localDataSource.deleteLikedWallpaper(wallpaper)
    }

    /**
     * Always asks for 20 items per page.
     */
    override suspend fun loadNewFeedItems(offset: Int): Result<ApiWallpaper> =
        getRecommendWallpapers(offset, SET_AS_FEED_PAGE_SIZE)

    override suspend fun loadRecentSetHistory(): Result<History> = getWallpapersHistory()

    override suspend fun loadLikedWallpapers(): Result<LikedWallpaper> = getLikedWallpapers()

    /**
     * A wallpaper push carries one wallpaper object or an array of them; other push types and
     * unreadable data are ignored.
     */
    override suspend fun onPushDataReceived(type: String, data: String) {
        if (type != WallpapersDataSource.PUSH_TYPE_WALLPAPER) return
        // If any element fails to parse, the whole push is dropped and the previously stored
        // wallpapers stay as they were.
        val wallpapers = try {
            val json = JsonParser.parseString(data)
            if (json.isJsonArray) {
                json.asJsonArray.map { gson.fromJson(it, Wallpaper::class.java) }
            } else {
                listOf(gson.fromJson(json, Wallpaper::class.java))
            }
        } catch (e: Exception) {
            return
        }
        // A push replaces the list rather than adding to it, so wallpapers from an earlier push
        // that were never taken are lost.
        synchronized(pushWallpapers) {
            pushWallpapers.clear()
            pushWallpapers.addAll(wallpapers)
        }
    }

    override fun hasExistPushWallpaper(): Boolean = synchronized(pushWallpapers) { pushWallpapers.isNotEmpty() }

    override fun getPushWallpaper(): Wallpaper? {
        synchronized(pushWallpapers) {
            // Takes the wallpaper only when exactly one is waiting. With two or more waiting it
            // returns null and leaves them for getPushWallpapers.
            if (pushWallpapers.size != 1) return null
            return pushWallpapers.removeAt(0)
        }
    }

    override fun getPushWallpapers(): List<Wallpaper>? {
        synchronized(pushWallpapers) {
            // Needs at least two. For example, after a push of 3, this returns all 3 and empties
            // the list; after a push of 1, it returns null.
            if (pushWallpapers.size < 2) return null
            // The copy is made before clear, so the list the caller receives is not emptied with
            // it.
            val list = ArrayList(pushWallpapers)
            pushWallpapers.clear()
            return list
        }
    }

    /**
     * This and every coin and check-in method below go straight to the local source.
     */
    override fun consumeCoins(coins: Int) = localDataSource.consumeCoins(coins)

    override fun saveCoins(coins: Int) = localDataSource.saveCoins(coins)

    override fun observerCoinsBalance(): LiveData<Int> = localDataSource.observerCoinsBalance()

    override fun refreshCoinsBalance() = localDataSource.refreshCoinsBalance()

    override fun dailyCheckIn() = localDataSource.dailyCheckIn()

    override fun continuousCheckIn() = localDataSource.continuousCheckIn()

    override fun observeLastDailyCheckInTime(): LiveData<Long> = localDataSource.observeLastDailyCheckInTime()

    override fun observeLastContinuousCheckInTime(): LiveData<Long> =
        localDataSource.observeLastContinuousCheckInTime()

    override fun observeContinuousCheckInDays(): LiveData<Int> = localDataSource.observeContinuousCheckInDays()

    override suspend fun getLastDailyCheckInTime(): Long = localDataSource.getLastDailyCheckInTime()

    override suspend fun getLastContinuousCheckInTime(): Long = localDataSource.getLastContinuousCheckInTime()

    override suspend fun getContinuousCheckInDays(): Int = localDataSource.getContinuousCheckInDays()

    override suspend fun refreshDailyCheckInStatus() = localDataSource.refreshDailyCheckInStatus()

    override suspend fun refreshContinuousCheckInStatus() = localDataSource.refreshContinuousCheckInStatus()

    /**
     * Destroys the local source first, then the remote one.
     */
    override fun destroy() {
        localDataSource.destroy()
        remoteDataSource.destroy()
    }

    /**
     * Result has only Success and Error, so this when covers every case; the error detail is
     * dropped.
     */
    private fun <T> Result<T>.dataOrNull(): T? = when (this) {
        is Result.Success -> data
        is Result.Error -> null
    }

    companion object {
        /**
         * Page size used by loadNewFeedItems.
         */
        private const val SET_AS_FEED_PAGE_SIZE = 20
    }
}
