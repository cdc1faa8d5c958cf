/*
 * Declares the content server's endpoints as suspend functions. A singleton delegates them to a
 * Retrofit implementation that uses Gson to parse JSON into the bean classes.
 */
package api

import com.torvalia.wallpaper.model.WallpaperCategoryBBean
import com.torvalia.wallpaper.model.WallpaperDetailBean
import com.torvalia.wallpaper.model.WallpaperListBean
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The content server (base URL: setting `wallpaper.api.base`). */
interface WallpaperService {
    @GET("api/categories")
    suspend fun getCategoryList(): WallpaperCategoryBBean

    @GET("api/wallpapers")
    suspend fun getWallpapers(@Query("type") type: Int, @Query("tag") tag: Int, @Query("page") page: Int): WallpaperListBean

    @GET("api/search")
    suspend fun search(@Query("q") query: String, @Query("page") page: Int): WallpaperListBean

    @GET("api/wallpapers/{id}")
    suspend fun getDetail(@Path("id") id: Int): WallpaperDetailBean

    /**
     * Streaming leaves the body unbuffered so large files can be read as a stream, and the caller
     * must close the ResponseBody. The full url replaces the base URL.
     */
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}

/**
 * Built once, when the object is first used, reading the system property at that moment. Retrofit
 * rejects a base URL that does not end with a slash.
 */
object WallpaperApi : WallpaperService by Retrofit.Builder()
    .baseUrl(System.getProperty("wallpaper.api.base", "http://localhost:8089/")!!)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(WallpaperService::class.java)
