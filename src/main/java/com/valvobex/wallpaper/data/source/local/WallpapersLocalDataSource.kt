/*
 * Serves the wallpaper data-source contract from on-device storage: bundled assets and raw
 * resources parsed with Gson, JSON files in filesDir for the history and liked lists, and
 * PreferenceUtils plus LiveData for coin and check-in state. The I/O-bound read methods switch to
 * Dispatchers.IO, and most of them wrap their outcome in Result.Success or Result.Error. Several
 * operations that only make sense remotely throw IllegalStateException or return Result.Error. The
 * coin and check-in LiveData fields act as in-memory caches of preference values: the observe and
 * refresh methods load them, and the mutators add to whatever the cache currently holds before
 * persisting the sum.
 */
package com.valvobex.wallpaper.data.source.local

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiResult
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.WallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.source.WallpapersDataSource
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpapersLocalDataSource(
    private val context: Context
) : WallpapersDataSource {

    /**
     * Built on first use; the hierarchy adapter sends any field declared as Wallpaper or a subtype
     * through WallpaperJsonDeserializer, which every fromJson call in this class relies on.
     */
    internal val gson by lazy {
        GsonBuilder()
            .registerTypeHierarchyAdapter(Wallpaper::class.java, WallpaperJsonDeserializer())
            .create()
    }

    /**
     * In-memory copy of the stored coin balance; it stays null until observerCoinsBalance or
     * refreshCoinsBalance loads it.
     */
    private val observableCoinsBalance = MutableLiveData<Int>()

    private val observableLastDailyCheckInTime = MutableLiveData<Long>()

    private val observableLastContinuousCheckInTime = MutableLiveData<Long>()

    /**
     * Streak counter for observers; refreshContinuousCheckInStatus fills it and continuousCheckIn
     * increments it.
     */
    private val observableContinuousCheckInDays = MutableLiveData<Int>()

    override suspend fun getWallpaper(key: String): Result<ApiItemWrapper> {
        throw IllegalStateException("本地不支持")
    }

    override suspend fun getWallpapers(
        page: String,
        from: Int,
        size: Int
    ): Result<ApiWallpaper> {
        return withContext(Dispatchers.IO) {
            // The asset name is built from the page, e.g. page "hot" opens "wallpapers_hot".
            val assetsWallpaper = "wallpapers_${page}"
            try {
                val wallpaperContent =
                    NetworkUtils.getContext().assets.open(assetsWallpaper).bufferedReader()
                        .use { it.readText() }
                // The anonymous TypeToken keeps the generic ApiResult<ApiWallpaper> type, so Gson
                // can fill the nested data field instead of producing untyped maps.
                val apiResult =
                    gson.fromJson<ApiResult<ApiWallpaper>>(
                        wallpaperContent,
                        object : TypeToken<ApiResult<ApiWallpaper>>() {}.type
                    )
                // A null data field is thrown inside the try with errorMsg as its message, so it
                // reaches the caller as Result.Error like a missing asset or malformed JSON.
                Result.Success(apiResult.data ?: throw IllegalStateException(apiResult.errorMsg))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun getThemes(from: Int, size: Int): Result<ApiWallpaper> {
        return Result.Error(NullPointerException("local getThemes is null"))
    }

    override suspend fun getMixResources(
        query: String,
        offset: Int,
        limit: Int
    ): Result<ApiWallpaper> {
        return Result.Error(NullPointerException("local getMixResources is null"))
    }

    override suspend fun getRecommendWallpapers(
        from: Int,
        size: Int
    ): Result<ApiWallpaper> {
        return Result.Error(NullPointerException("local Recommend Wallpapers is null"))
    }

    /**
     * A missing or empty history file counts as an empty list, not an error, so a first launch
     * returns Success; only read or parse failures become Result.Error.
     */
    override suspend fun getWallpapersHistory(): Result<History> {
        return withContext(Dispatchers.IO) {
            try {
                val file = historyFile()
                if (!file.exists()) {
                    return@withContext Result.Success(History(wallpapers = ArrayList()))
                }
                val content = file.readText()
                if (content.isEmpty()) {
                    return@withContext Result.Success(History(wallpapers = ArrayList()))
                }
                val history = gson.fromJson(content, History::class.java)
                Result.Success(history)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * Uses the same file handling as the history read: an absent or empty liked file yields an
     * empty Success.
     */
    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        return withContext(Dispatchers.IO) {
            try {
                val file = likedFile()
                if (!file.exists()) {
                    return@withContext Result.Success(LikedWallpaper(wallpapers = ArrayList()))
                }
                val content = file.readText()
                if (content.isEmpty()) {
                    return@withContext Result.Success(LikedWallpaper(wallpapers = ArrayList()))
                }
                val liked = gson.fromJson(content, LikedWallpaper::class.java)
                Result.Success(liked)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        saveLikedWallpaperInner {
            // Removal matches on key, not object identity, so a Wallpaper instance rebuilt from
            // JSON still removes the stored entry.
            it.wallpapers.removeAll { item -> item.key == wallpaper.key }
        }
    }

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        saveLikedWallpaperInner {
            // Removing by key first keeps each key once and moves a re-liked item to the front,
            // e.g. [A, B, C] saving B gives [B, A, C].
            it.wallpapers.removeAll { item -> item.key == wallpaper.key }
            it.wallpapers.add(0, wallpaper)
        }
    }

    /**
     * Read-modify-write of the liked file: it loads the current list, falling back to an empty one
     * on Error, lets the builder mutate that list in place, then rewrites the whole file. Any
     * exception while writing is caught and dropped, so callers return normally either way.
     */
    private suspend fun saveLikedWallpaperInner(builder: (LikedWallpaper) -> Unit) {
        val result = getLikedWallpapers()
        val liked = if (result is Result.Success) {
            result.data
        } else {
            LikedWallpaper(ArrayList())
        }
        builder(liked)
        withContext(Dispatchers.IO) {
            try {
                val file = likedFile()
                file.writeText(gson.toJson(liked))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same read-modify-write as saveLikedWallpaperInner, but on the history file: after any
     * earlier entry with the same key is removed, the viewed wallpaper goes to index 0, so the
     * list stays most-recent-first.
     */
    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        val result = getWallpapersHistory()
        val history = if (result is Result.Success) {
            result.data
        } else {
            History(ArrayList())
        }
        history.wallpapers.removeAll { it.key == wallpaper.key }
        history.wallpapers.add(0, wallpaper)
        withContext(Dispatchers.IO) {
            try {
                val file = historyFile()
                file.writeText(gson.toJson(history))
            } catch (e: Exception) {
            }
        }
    }

    override fun destroy() {
    }

    override suspend fun upload(file: File, type: Int, name: String, folder: String): Boolean {
        throw IllegalStateException("本地不支持")
    }

    /**
     * Any diyType other than 3 reads the plain image background list.
     */
    override suspend fun getConfigBgList(diyType: Int): Result<ApiConfigBg> {
        return withContext(Dispatchers.IO) {
            try {
                // diy type 3 uses the 4D image backgrounds
                val diyConfig = context.resources.openRawResource(
                    if (diyType == 3) R.raw.diy_4d_image_background else R.raw.diy_image_background
                ).bufferedReader().use { it.readText() }
                // An empty resource is reported as Result.Error carrying a NullPointerException,
                // rather than being passed to Gson.
                if (diyConfig.isNotEmpty())
                    Result.Success(gson.fromJson(diyConfig, ApiConfigBg::class.java))
                else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Loads the bundled promotion feed; empty content and read or parse errors all come back as
     * Result.Error.
     */
    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> {
        return withContext(Dispatchers.IO) {
            try {
                val promotionContent = context.resources.openRawResource(R.raw.feed_promotion)
                    .bufferedReader().use { it.readText() }
                if (promotionContent.isNotEmpty()) {
                    val promotionFeed: PromotionFeed = gson.fromJson(
                        promotionContent,
                        PromotionFeed::class.java
                    )
                    Result.Success(promotionFeed)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        return withContext(Dispatchers.IO) {
            try {
                // Only the tasks list of the bundled notification config is returned; any read or
                // parse failure becomes Result.Error.
                val config: LocalNotificationConfig = gson.fromJson(
                    context.resources.openRawResource(R.raw.local_notification).bufferedReader()
                        .use { it.readText() },
                    LocalNotificationConfig::class.java
                )
                Result.Success(config.tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> {
        return withContext(Dispatchers.IO) {
            try {
                val diyConfig =
                    context.resources.openRawResource(R.raw.puzzle_config).bufferedReader()
                        .use { it.readText() }
                if (diyConfig.isNotEmpty())
                    Result.Success(gson.fromJson(diyConfig, PuzzleConfig::class.java))
                else {
                    Result.Error(
                        NullPointerException()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> =
        throw IllegalStateException("本地不支持")

    override suspend fun getAdConfig(): AdConfig? {
        return withContext(Dispatchers.IO) {
            // The resource is read outside the try, so a read failure propagates to the caller;
            // only a Gson parse failure is turned into null.
            val adConfigContent =
                context.resources.openRawResource(R.raw.ad_config).bufferedReader()
                    .use { it.readText() }
            try {
                gson.fromJson(adConfigContent, AdConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun getSubsConfig(): SubsConfig? {
        return withContext(Dispatchers.IO) {
            // As in getAdConfig, only parse failures map to null; read failures propagate.
            val adConfigContent =
                context.resources.openRawResource(R.raw.subs_config).bufferedReader()
                    .use { it.readText() }
            try {
                gson.fromJson(adConfigContent, SubsConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Both coin mutators set LiveData.value directly, so they must be called on the main thread.
     */
    override fun consumeCoins(coins: Int) {
        increaseCoinBalance(-coins)
    }

    override fun saveCoins(coins: Int) {
        increaseCoinBalance(coins)
    }

    /**
     * Adds to the cached LiveData value, not the stored one. If the cache is still null, the sum
     * starts from 0, so observerCoinsBalance or refreshCoinsBalance should run first. Example:
     * with 50 cached, consumeCoins(20) passes -20 and stores 30.
     */
    private fun increaseCoinBalance(increaseCoins: Int) {
        val coinsBalance = (observableCoinsBalance.value ?: 0) + increaseCoins
        observableCoinsBalance.value = coinsBalance
        PreferenceUtils.saveInt(coinsBalance, KEY_USER_COINS_BALANCE)
    }

    /**
     * Stores only the current time; whether that time falls today is left to whoever reads it.
     */
    override fun dailyCheckIn() {
        val now = System.currentTimeMillis()
        observableLastDailyCheckInTime.value = now
        PreferenceUtils.saveLong(now, KEY_LAST_DAILY_CHECK_IN_TIME)
    }

    override fun continuousCheckIn() {
        val now = System.currentTimeMillis()
        observableLastContinuousCheckInTime.value = now
        PreferenceUtils.saveLong(now, KEY_LAST_CONTINUOUS_CHECK_IN_TIME)

        // The new count builds on the cached streak, which refreshContinuousCheckInStatus loads
        // and may reset; with a null cache the count restarts at 1.
        val checkInDays = (observableContinuousCheckInDays.value ?: 0) + 1
        observableContinuousCheckInDays.value = checkInDays
        PreferenceUtils.saveInt(checkInDays, KEY_CONTINUOUS_CHECK_IN_DAYS)
    }

    override fun observerCoinsBalance(): LiveData<Int> {
        // Preferences are read only while the cache is empty; later calls return the cached value
        // that increaseCoinBalance keeps in step.
        if (observableCoinsBalance.value == null) {
            observableCoinsBalance.value = PreferenceUtils.getInt(KEY_USER_COINS_BALANCE)
        }
        return observableCoinsBalance
    }

    override suspend fun getServerTime(): Result<Long> =
        throw IllegalStateException("本地不支持")

    override fun observeLastDailyCheckInTime(): LiveData<Long> =
        observableLastDailyCheckInTime

    /**
     * Although suspend, it assigns value directly, so it must resume on the main thread.
     */
    override suspend fun refreshDailyCheckInStatus() {
        observableLastDailyCheckInTime.value = getLastDailyCheckInTime()
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> =
        observableLastContinuousCheckInTime

    /**
     * It goes through getContinuousCheckInDays, so this refresh can also write a reset streak of 0
     * back to preferences.
     */
    override suspend fun refreshContinuousCheckInStatus() {
        observableLastContinuousCheckInTime.value = getLastContinuousCheckInTime()
        observableContinuousCheckInDays.value = getContinuousCheckInDays()
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> = observableContinuousCheckInDays

    override fun refreshCoinsBalance() {
        val coins = PreferenceUtils.getInt(KEY_USER_COINS_BALANCE)
        observableCoinsBalance.value = coins
    }

    override suspend fun getLastDailyCheckInTime() =
        PreferenceUtils.getLong(KEY_LAST_DAILY_CHECK_IN_TIME)

    override suspend fun getLastContinuousCheckInTime() =
        PreferenceUtils.getLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME)

    override suspend fun getContinuousCheckInDays(): Int {
        // 距离上次连续签到的时间戳
        val lastContinuousCheckInTime = getLastContinuousCheckInTime()
        val isTodayCheckedIn = DateUtils.isToday(lastContinuousCheckInTime)
        // Adding one day and asking isToday tells whether the last check-in fell yesterday. A
        // check-in yesterday at 21:00 plus 24 hours lands today, so the streak survives. One made
        // two days ago lands yesterday, so both checks fail.
        val isYesterdayCheckedIn = DateUtils.isToday(lastContinuousCheckInTime + 24 * 3600 * 1000)
        if (!isTodayCheckedIn && !isYesterdayCheckedIn) {
            // 中断后计数归零
            PreferenceUtils.saveInt(0, KEY_CONTINUOUS_CHECK_IN_DAYS)
            return 0
        }
        val continuousCheckInDays = PreferenceUtils.getInt(KEY_CONTINUOUS_CHECK_IN_DAYS)
        // Example: with 7 stored and the last check-in yesterday, the count resets to 0 so a new
        // cycle starts. If the seventh check-in was today, it still returns 7.
        if (continuousCheckInDays >= 7 && !isTodayCheckedIn) {
            // 领满7天后第二天需要归零
            PreferenceUtils.saveInt(0, KEY_CONTINUOUS_CHECK_IN_DAYS)
            return 0
        }
        return continuousCheckInDays
    }

    companion object {

        /**
         * These preference keys are shared by the coin and check-in methods; renaming one leaves
         * values already stored under the old key unread.
         */
        private const val KEY_USER_COINS_BALANCE = "user_coins_balance"

        private const val KEY_LAST_DAILY_CHECK_IN_TIME = "last_daily_check_in_time"

        private const val KEY_LAST_CONTINUOUS_CHECK_IN_TIME = "last_continuous_check_in_time"

        private const val KEY_CONTINUOUS_CHECK_IN_DAYS = "continuous_check_in_days"

        private const val TAG = "WallpapersLocalDataSour"

        /**
         * The history and liked lists are each stored whole as one JSON document in these files.
         */
        private const val HISTORY_FILENAME = "history.json"

        private const val LIKED_FILENAME = "liked.json"
    }

    /**
     * Both files live in the app's private filesDir, and every save rewrites them entirely.
     */
    internal fun likedFile() = File(context.filesDir, LIKED_FILENAME)

    internal fun historyFile() = File(context.filesDir, HISTORY_FILENAME)
}
