/*
 * Flattens an OpenRTB native response into five nullable strings for the native layout. parseData
 * walks every asset once. When several assets fill the same field, the later one wins, and fields
 * no asset fills keep their earlier values.
 */
package com.melrenia.rtb.ad.view.base

import com.melrenia.rtb.model.NativeBean

/** The native ad's assets as plain fields for the native layout. */
class BaseNativeViewModel {
    var title: String? = null
    var desc: String? = null
    var cta: String? = null
    var iconUrl: String? = null
    var imageUrl: String? = null

    fun parseData(bean: NativeBean) {
        for (asset in bean.native?.assets.orEmpty()) {
            asset.title?.text?.let { title = it }
            // Img type 1 goes to the icon; any other type is treated as the main image.
            asset.img?.let { if (it.type == 1) iconUrl = it.url else imageUrl = it.url }
            // Data type 12 becomes the call-to-action; every other data type overwrites desc.
            asset.data?.let { if (it.type == 12) cta = it.value else desc = it.value }
        }
    }
}
