/*
 * Builds and caches one Retrofit per base URL so repeated API calls reuse it. All of them share a
 * single lazily created OkHttp client with a 10 s connect and a 15 s read timeout.
 */
package network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** One Retrofit per base URL, sharing one OkHttp client. */
object RetrofitClient {
    private val cache = ConcurrentHashMap<String, Retrofit>()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun getRF(baseUrl: String): Retrofit = cache.getOrPut(baseUrl) {
        Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
