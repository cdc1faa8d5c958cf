package network

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** One Retrofit per base URL, sharing one OkHttp client. */
object RetrofitClient {
    private val cache = ConcurrentHashMap<String, Retrofit>()

    // A network failure becomes a 599 response, so fire-and-forget requests never throw.
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                try {
                    chain.proceed(chain.request())
                } catch (e: IOException) {
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(599).message(e.toString())
                        .body(ResponseBody.create(MediaType.parse("text/plain"), "")).build()
                }
            }
            .build()
    }

    @JvmStatic
    fun getRF(baseUrl: String): Retrofit = cache.getOrPut(baseUrl) {
        Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
