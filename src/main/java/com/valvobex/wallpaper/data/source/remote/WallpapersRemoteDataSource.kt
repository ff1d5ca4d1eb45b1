/*
 * Talks to the wallpaper backend through a Retrofit service for listings, single items,
 * recommendations, uploads and server time, and turns RemoteConfig JSON strings into feature
 * configs with Gson. Network calls share one lazily built WallpaperService, and config parsing
 * shares one lazily built Gson, so neither exists until first used. The listing methods turn
 * failures into Result.Error rather than throwing, so callers branch on the Result. getAdConfig
 * and getSubsConfig instead return null, and getServerTime returns Success on both of its paths.
 */
package com.valvobex.wallpaper.data.source.remote

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.FileTypeUtils
import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.coin.TaskConfig
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.diy.ImageItem
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.valvobex.wallpaper.data.model.notification.LocalNotificationConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.source.WallpaperService
import com.valvobex.wallpaper.data.source.WallpapersDataSource
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import config.RemoteConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The context is read only by getCoinAcquisitionTasks, to load the bundled coin_config raw
 * resource when the remote value is empty.
 */
class WallpapersRemoteDataSource(private val context : Context) : WallpapersDataSource{

    /**
     * Built on first access, not at construction, so the wallpaper.api.base_url system property is
     * read once at that moment and later changes to it are not seen by this instance.
     */
    private val wallpaperService : WallpaperService by lazy{
        Retrofit.Builder()
            .baseUrl(System.getProperty("wallpaper.api.base_url") ?: "https://api.example/")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClientFactory.getOkHttpClient())
            .build()
            .create(WallpaperService::class.java)
    }


    /**
     * Reports success only by whether uploadWallpaper returns without throwing; the response body
     * is ignored.
     */
    override suspend fun upload(theme: File, narrowScreen: Int, type: String, author: String): Boolean {
        // elapsedRealtime is monotonic, so a wall-clock change during the upload cannot distort
        // the measured duration.
        val startTime = SystemClock.elapsedRealtime()
        val parts = mutableListOf<MultipartBody.Part>()
        val resource = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), theme)
        var name = theme.name
        // When the name lacks the extension, one is added, so a file named "photo" detected as
        // "png" is sent as "photo.png", while "photo.png" is sent unchanged.
        val suffix = FileTypeUtils.getImageExtension(theme)
        if (!name.endsWith(suffix)) {
            name = name + "." + suffix
        }
        parts.add(MultipartBody.Part.createFormData("resource", name, resource))
        // The form field "type" carries the narrowScreen number as text, and the field "name"
        // carries the type argument, so callers must pass them in that order.
        parts.add(MultipartBody.Part.createFormData("type", narrowScreen.toString()))
        parts.add(MultipartBody.Part.createFormData("name", type))
        parts.add(MultipartBody.Part.createFormData("author", author))
        // Any exception, whether a network or HTTP error, makes success false instead of escaping
        // to the caller.
        val success = try {
            wallpaperService.uploadWallpaper(parts)
            true
        } catch (e: Exception) {
            false
        }
        // keep the upload visible for at least the minimum duration
        val duration = SystemClock.elapsedRealtime() - startTime
        // Failed uploads wait too, so a request that fails after 300 ms still returns after 1000
        // ms, while one taking 1500 ms returns at once.
        if (duration < WALLPAPER_UPLOAD_MIN_DURATION) {
            delay( WALLPAPER_UPLOAD_MIN_DURATION - duration)
        }
        return success
    }

    /**
     * Logs the request and the Gson-serialized payload through NetworkUtils.log before returning
     * it; the error path logs only the exception message.
     */
    override suspend fun getMixResources(
        page: String,
        offset: Int,
        size: Int
    ): Result<ApiWallpaper> {
        return try {
            NetworkUtils.log("getMixResources page :$page , offset : $offset , size : $size")
            val res = wallpaperService.getMixResources(page, offset, size)
            NetworkUtils.log("getMixResources data :"+ Gson().toJson(res.data))
            // A response with null data becomes an IllegalStateException that carries the server's
            // errorMsg, which the catch below turns into Result.Error.
            val wallpaperList = res.data ?: throw IllegalStateException(res.errorMsg)
            return Result.Success(wallpaperList)
        }catch (e: Exception){
            NetworkUtils.log("getMixResources error :"+ e.message)
            Result.Error(e)
        }
    }

    /**
     * The config is read and parsed on the IO dispatcher; an empty string yields
     * Result.Error(NullPointerException) and malformed JSON yields Result.Error with the Gson
     * exception.
     */
    override suspend fun getPuzzleConfig(): Result<PuzzleConfig> = withContext(Dispatchers.IO){
        try {
            val json = RemoteConfig.getString("puzzle_config")
            if (json.isNotEmpty()) {
                val resp = gson.fromJson(json, PuzzleConfig::class.java)
                Result.Success(resp)
            } else {
                Result.Error(NullPointerException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun getConfigBgList(configType: Int): Result<ApiConfigBg> =
        withContext(Dispatchers.IO) {

            try {
                val remoteConfig = RemoteConfig.remoteConfig
                // Only configType 3 selects the 4D background key; every other value reads the
                // regular DIY background key.
                val config = if (configType == 3) {
                    RemoteConfig.getString("diy_4d_image_background")
                } else RemoteConfig.getString("diy_image_background")

                if (config.isNotEmpty()) {
                    var resp = gson.fromJson(config, ApiConfigBg::class.java)
                    // Image paths in the bundled config are relative to the wallpaper API server.
                    val base = (System.getProperty("wallpaper.api.base_url") ?: "https://api.example/").toHttpUrl()
                    // Each imgUrl is resolved against the API base URL, so a relative path gains
                    // that host while an absolute URL stays as it is. Where resolve returns null,
                    // the original string is kept. A null contents list stays null in the rebuilt
                    // ApiConfigBg.
                    resp = ApiConfigBg(resp.contents?.map { ImageItem(base.resolve(it.imgUrl)?.toString() ?: it.imgUrl) })
                    return@withContext Result.Success(resp)
                } else {
                    return@withContext Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(e)
            }

        }

    /**
     * The string is read on the caller's dispatcher and parsed on Default; a parse exception gives
     * null, and Gson also returns null for an empty string, so callers must handle null either
     * way.
     */
    override suspend fun getAdConfig(): AdConfig? {
        val config = RemoteConfig.getString("ad_config")
        return withContext(Dispatchers.Default){
            try{
                gson.fromJson(config, AdConfig::class.java)
            }catch (e: Exception){
                null
            }
        }
    }

    /**
     * Follows the same read-then-parse path as getAdConfig, for the subs_config key.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        val config = RemoteConfig.getString("subs_config")
        return withContext(Dispatchers.Default){
            try{
                gson.fromJson(config, SubsConfig::class.java)
            } catch (e: Exception){
                null
            }
        }
    }

    /**
     * Same shape as getPuzzleConfig: an empty value gives Result.Error(NullPointerException) and a
     * parse failure gives Result.Error with the cause.
     */
    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> = withContext(Dispatchers.IO) {
        try {
            val json = RemoteConfig.getString("feed_promotion")
            if (json.isNotEmpty()) {
                val resp = gson.fromJson(json, PromotionFeed::class.java)
                Result.Success(resp)
            } else {
                Result.Error(NullPointerException())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(e)
        }
    }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        val config = RemoteConfig.getString("local_notification")
        // Unlike the other config readers, this one uses isBlank, so a value made only of
        // whitespace is rejected here before Gson sees it.
        if (config.isBlank()) {
            return Result.Error(IllegalStateException("no remote local_notification config"))
        }
        return withContext(Dispatchers.Default) {
            return@withContext try {
                val remoteConfig = gson.fromJson(config, LocalNotificationConfig::class.java)
                val remoteTasks: List<LocalNotificationTask> = remoteConfig.tasks
                Result.Success(remoteTasks)
            } catch (e: Exception){
                Result.Error(e)
            }
        }
    }

    /**
     * The remote value wins when it is non-empty; otherwise the string from w_2.j0 for
     * R.raw.coin_config is parsed instead. Any exception on either path, including the resource
     * read, becomes Result.Error.
     */
    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> {
        return try {
            var config = RemoteConfig.getString("coin_config")
            // fall back to the bundled config when the remote one is empty
            if (config.isEmpty()) {
                config = withContext(Dispatchers.IO) {
                    w_2.j0(context, R.raw.coin_config)
                }
            }
            val remoteTasks = withContext(Dispatchers.Default) {
                gson.fromJson(config, TaskConfig::class.java)
            }.tasks ?: emptyList()
            val remoteConfig: List<Task> = remoteTasks
            Result.Success(remoteConfig)
        }catch (e: Exception){
            Result.Error(e)
        }
    }

    /**
     * Pages by offset and limit; null data turns into Result.Error carrying the server's errorMsg.
     */
    override suspend fun getThemes(offset: Int, limit: Int): Result<ApiWallpaper> {
        return try {
            val res = wallpaperService.getThemes(offset, limit)
            val wallpaperList = res.data ?: throw IllegalStateException(res.errorMsg)
            Result.Success(wallpaperList)
        }catch (e: Exception){
            Result.Error(e)
        }
    }

    /**
     * Same paging and error handling as getThemes, filtered by category.
     */
    override suspend fun getWallpapers(category: String, offset: Int, limit: Int): Result<ApiWallpaper> {

        return try {
            val res = wallpaperService.getWallpapers(category, offset, limit)

            val wallpaperList = res.data ?: throw IllegalStateException(res.errorMsg)
            Result.Success(wallpaperList)
        }catch (e: Exception){
            Result.Error(e)
        }
    }

    /**
     * Runs on IO and unwraps a single item by id; null data becomes Result.Error with the server
     * message.
     */
    override suspend fun getWallpaper(id: String): Result<ApiItemWrapper> = withContext(Dispatchers.IO){
        try {
            val res = wallpaperService.getWallpaper(id)
            val wallpaper = res.data ?: throw IllegalStateException(res.errorMsg)
            return@withContext Result.Success(wallpaper)
        }catch (e : Exception){
            return@withContext Result.Error(e)
        }
    }

    override suspend fun getRecommendWallpapers(
        offset: Int,
        size: Int
    ): Result<ApiWallpaper> = withContext(Dispatchers.IO){
        try {
            // The category argument is fixed to "more", so only offset and size vary between
            // calls.
            val res = wallpaperService.getRecommendWallpapers("more", offset, size)
            val wallpapers = res.data ?: throw IllegalStateException(res.errorMsg)
            return@withContext Result.Success(wallpapers)
        }catch (e : Exception){
            return@withContext Result.Error(e)
        }
    }

    override fun refreshCoinsBalance() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observerCoinsBalance(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * The time endpoint comes from the wallpaper.time.url system property, with a fallback, and is
     * passed to the service as a full URL.
     */
    override suspend fun getServerTime(): Result<Long> {
        return try {
            val serverTime = wallpaperService.getServerTime(System.getProperty("wallpaper.time.url") ?: "http://worldtimeapi.org/api/timezone/Etc/UTC")
            // unixtime is in seconds, matching the fallback below.
            val time: Long = serverTime.unixtime
            Result.Success(time)
        }catch (e : Exception){
            e.printStackTrace()
            // The failure is still reported to analytics, because the caller receives Success and
            // cannot tell that the local clock was used.
            AnalyticsReporter.logEvent(null, "server_time", "failed")
            // fall back to the local clock in seconds
            val time = System.currentTimeMillis()/1000
            Result.Success(time)
        }
    }

    override fun saveCoins(coins: Int) {
        throw IllegalStateException("远程尚未支持")
    }

    override fun consumeCoins(coins: Int) {
        throw IllegalStateException("远程尚未支持")
    }

    override fun dailyCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun continuousCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshDailyCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastContinuousCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getContinuousCheckInDays(): Int {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshContinuousCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getWallpapersHistory(): Result<History> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override fun destroy() {
        // do nothing
    }

    companion object {

        /**
         * Minimum time in milliseconds that upload takes before returning, measured against
         * elapsedRealtime.
         */
        private const val WALLPAPER_UPLOAD_MIN_DURATION = 1000L

        private const val TAG = "RemoteDataSource"

    }

    /**
     * Used by every RemoteConfig parser here; the Retrofit converter and the log in
     * getMixResources use their own Gson instances.
     */
    private val gson: Gson by lazy{
        GsonBuilder().create()
    }

}
