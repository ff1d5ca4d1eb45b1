/*
 * Retrofit interface for the wallpaper backend, with every method suspend so it must be called
 * from a coroutine. The paged listing calls take an offset and a fetch size whose default differs
 * per call. One call fetches a single resource by key, one reads server time from a URL the caller
 * supplies, and one uploads multipart data.
 */
package com.valvobex.wallpaper.data.source

import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiResult
import com.valvobex.wallpaper.data.apimodel.ApiUploadResult
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.ServerTime
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WallpaperService {

    @GET("/v1/api/wallpaperSuit/homePage/{page_name}")
    suspend fun getMixResources(
        @Path("page_name") pageName: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int = 30
    ): ApiResult<ApiWallpaper>

    /**
     * Sends the same path and query as getWallpapers, including its default page size of 20.
     */
    @GET("/v1/api/wallpaper/page/{page_name}")
    suspend fun getRecommendWallpapers(
        @Path("page_name") pageName: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int = 20
    ): ApiResult<ApiWallpaper>

    @GET("/v1/api/wallpaperSuit/page/theme")
    suspend fun getThemes(
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int = 10
    ): ApiResult<ApiWallpaper>

    @GET("/v1/api/wallpaper/page/{page_name}")
    suspend fun getWallpapers(
        @Path("page_name") pageName: String,
        @Query("offset") offset: Int,
        @Query("fetch_size") fetchSize: Int = 20
    ): ApiResult<ApiWallpaper>

    @GET("/v1/api/wallpaper/resource/{resource_key}")
    suspend fun getWallpaper(
        @Path("resource_key") wallpaperId: String
    ): ApiResult<ApiItemWrapper>

    @GET
    suspend fun getServerTime(
        @Url url: String,
    ): ServerTime

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of its host root.
     */
    @Multipart
    @POST("v1/api/wallpaper/user/upload")
    suspend fun uploadWallpaper(
        @Part parts: List<MultipartBody.Part>,
    ): ApiResult<ApiUploadResult>
}
