// Stand-in for OMID's device-category util shaded into the AppLovin SDK: always a phone/tablet here.
package com.iab.omid.library.applovin.utils

import com.iab.omid.library.applovin.adsession.DeviceCategory

object a_2 {
    @JvmStatic
    fun a(): DeviceCategory = DeviceCategory.MOBILE
}
