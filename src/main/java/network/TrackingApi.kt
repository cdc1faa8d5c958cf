/*
 * Requests an absolute tracking URL through @Url, which replaces Retrofit's base URL, and returns
 * the raw body.
 */
package network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** Fires an ad tracking URL. */
interface TrackingApi {
    @GET
    suspend fun request(@Url url: String): Response<ResponseBody>
}
