/*
 * Singleton of the RTB SDK. init keeps the application context and listener, starts the
 * advertising id lookup on the AdTrackRequest.io executor and reports completion at once, without
 * waiting for the lookup. adRequestUrl builds the ad request from the unit id, ad type, app
 * package, version code, screen size and the id once known. refresh forwards each tick to the
 * listener on the main thread, but only after init.
 */
package com.melrenia.rtb

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.melrenia.rtb.net.AdTrackRequest
import com.melrenia.rtb.util.AdvertisingIdClient
import com.melrenia.rtb.util.CommonUtil
import com.melrenia.rtb.util.MyLog
import com.melrenia.rtb.util.ScreenUtil

/** Entry of the RTB (ADX) SDK: init state, device data for ad requests, the periodic refresh. */
class MvsAdManager private constructor() {
    /** Told once init is done, and on each ADX refresh tick so the app reloads its RTB ads. */
    interface InitListener {
        fun onInitComplete()
        fun onRefresh() {}
    }

    /**
     * Set only by init; isInitialized tests whether it is present.
     */
    var context: Context? = null
        private set
    private var listener: InitListener? = null
    private var gaid: String? = null
    private val main = Handler(Looper.getMainLooper())

    val isInitialized: Boolean
        get() = context != null

    fun init(context: Context, listener: InitListener?) {
        val app = context.applicationContext ?: context
        this.context = app
        this.listener = listener
        AdTrackRequest.io.execute {
            gaid = try {
                AdvertisingIdClient.getAdvertisingIdInfo(app).id
            } catch (e: Exception) {
                null
            }
            MyLog.d("rtb gaid $gaid")
        }
        MyLog.d("rtb init")
        // onInitComplete runs before the id is known, so the first requests may go without a gaid
        // parameter.
        listener?.onInitComplete()
    }

    /** Run by admanager.AdxRefreshTask every AdState.adxReqInterval ms. */
    fun refresh() {
        if (!isInitialized) return
        main.post { listener?.onRefresh() }
    }

    /** GET {ads.api.base}rtb/ad?unit_id=&ad_type=&app=&version=&gaid=&sw=&sh= */
    fun adRequestUrl(adUnitId: String, type: Int): String {
        // appendEncodedPath adds rtb/ad under baseUrl's path, and the builder percent-encodes the
        // query values.
        val builder = Uri.parse(baseUrl).buildUpon().appendEncodedPath("rtb/ad")
            .appendQueryParameter("unit_id", adUnitId)
            .appendQueryParameter("ad_type", type.toString())
        context?.let {
            builder.appendQueryParameter("app", it.packageName)
                .appendQueryParameter("version", CommonUtil.versionCode(it).toString())
                .appendQueryParameter("sw", ScreenUtil.getScreenWidth(it).toString())
                .appendQueryParameter("sh", ScreenUtil.getScreenHeight(it).toString())
        }
        gaid?.let { builder.appendQueryParameter("gaid", it) }
        return builder.build().toString()
    }

    companion object {
        private val sInstance by lazy { MvsAdManager() }

        @JvmStatic
        fun getInstance(): MvsAdManager = sInstance

        /**
         * Read from the ads.api.base system property on each access, with a local default.
         */
        val baseUrl: String
            get() = System.getProperty("ads.api.base", "http://localhost:8089/")!!
    }
}
