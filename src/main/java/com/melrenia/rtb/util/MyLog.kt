/*
 * Sends every debug message of the ad code to Logcat under the single tag MvsRtb.
 */
package com.melrenia.rtb.util

import android.util.Log

object MyLog {
    @JvmStatic
    fun d(msg: String) {
        Log.d("MvsRtb", msg)
    }
}
