/*
 * Singleton front of the in-house ads library. init stores the application context, looks up the
 * advertising id on a background thread, then reports back on the main thread. requestAd sends the
 * unit id, package name and that id to the ad server on the IO dispatcher, so requests made before
 * the lookup ends carry no id.
 */
package com.melrenia.ads_library

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.melrenia.ads_library.model.AdsResultData
import com.melrenia.rtb.util.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.AdsApi
import network.RetrofitClient

/** Entry point of the in-house ads library: init, advertising id, ad requests. */
class AdsManager private constructor() {

    /** Told once init is done (the advertising id lookup has finished, with or without an id). */
    fun interface InitListener {
        fun onInitFinished(success: Boolean)
    }

    @Volatile
    var appContext: Context? = null

    @Volatile
    private var ifa: String? = null

    fun init(context: Context, listener: InitListener?) {
        // The application context is kept so the singleton never holds an activity.
        val app = context.applicationContext ?: context
        appContext = app
        // The id lookup binds a service and blocks, so it runs off the main thread.
        Thread {
            ifa = try {
                AdvertisingIdClient.getAdvertisingIdInfo(app).id
            } catch (e: Throwable) {
                null
            }
            // The listener always receives true, even when the id lookup failed.
            Handler(Looper.getMainLooper()).post { listener?.onInitFinished(true) }
        }.apply { name = "ads-ifa" }.start()
    }

    /** The advertising id, or null while unknown or unavailable. */
    fun getIfa(): String? = ifa

    /** Asks the ad server for one ad of [unitId]; null on no fill or any failure. */
    suspend fun requestAd(unitId: String): Pair<String?, AdsResultData>? = withContext(Dispatchers.IO) {
        try {
            val api = RetrofitClient.getRF(AdsApi.baseUrl).create(AdsApi::class.java)
            val body = api.getAd(unitId, appContext?.packageName, ifa).body()
            val data = body?.data
            // Only code 0 with data counts as a fill. The pair holds the server's place id, which
            // may be null, and the ad.
            if (body?.code == 0 && data != null) Pair(body.place_id, data) else null
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val sInstance = AdsManager()

        @JvmStatic
        fun getInstance(): AdsManager = sInstance
    }
}
