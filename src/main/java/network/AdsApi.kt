/*
 * Describes the ad request as a Retrofit interface; Gson maps the reply into AdsResponse, and
 * Retrofit leaves out a null package or gaid query.
 */
package network

import com.melrenia.ads_library.model.AdsResultData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The in-house ad server. */
interface AdsApi {
    @GET("ads/v1/ad")
    suspend fun getAd(
        @Query("unit_id") unitId: String,
        @Query("package") packageName: String?,
        @Query("gaid") gaid: String?,
    ): Response<AdsResponse>

    companion object {
        // Read on every access, so setting the system property redirects later clients; Retrofit
        // requires the trailing slash.
        val baseUrl: String get() = System.getProperty("ads.api.base", "http://localhost:8089/")!!
    }
}

/** code 0 = filled; place_id identifies this placement in the events and the click link. */
class AdsResponse(
    var code: Int = -1,
    var place_id: String? = null,
    var data: AdsResultData? = null,
)
