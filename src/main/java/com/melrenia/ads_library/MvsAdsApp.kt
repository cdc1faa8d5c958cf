/*
 * Application base that gives AdsManager the application context as soon as the application is
 * created.
 */
package com.melrenia.ads_library

import com.tencent.shadow.core.runtime.ShadowApplication

/** Application base of the ads library: hands the application context to AdsManager. */
open class MvsAdsApp : ShadowApplication() {
    override fun onCreate() {
        super.onCreate()
        AdsManager.getInstance().appContext = this
    }
}
