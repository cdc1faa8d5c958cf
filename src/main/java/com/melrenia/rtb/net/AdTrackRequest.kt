/*
 * Fires tracker GETs on a shared cached thread pool and logs the outcome. Failures are logged and
 * swallowed, so a dead tracker never reaches the caller. The blocking get in the companion returns
 * the response body and is also called directly by VASTModel to fetch wrapper documents.
 */
package com.melrenia.rtb.net

import com.melrenia.rtb.util.MyLog
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Sends tracker requests (impression, click, VAST events) in the background. */
class AdTrackRequest {
    fun track(url: String) {
        io.execute {
            try {
                get(url)
                MyLog.d("tracked $url")
            } catch (e: Exception) {
                MyLog.d("track failed $url: $e")
            }
        }
    }

    companion object {
        /**
         * A cached pool adds a thread for each concurrent task and reuses idle ones, so bursts of
         * trackers run in parallel. VASTPlayer also runs its VAST parsing here.
         */
        @JvmField
        val io: ExecutorService = Executors.newCachedThreadPool()

        /** Blocking GET; the body of a 2xx answer, otherwise an IOException. */
        @JvmStatic
        fun get(url: String): String {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 10_000
            conn.readTimeout = 10_000
            try {
                // Reading responseCode sends the request. Any status outside 200..299 becomes an
                // IOException naming the code and URL.
                if (conn.responseCode !in 200..299) throw IOException("HTTP ${conn.responseCode} for $url")
                return conn.inputStream.bufferedReader().use { it.readText() }
            } finally {
                // In finally, so the connection is released both after reading the body and when
                // the status check throws.
                conn.disconnect()
            }
        }
    }
}
