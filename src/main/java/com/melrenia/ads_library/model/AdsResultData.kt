/*
 * Ad model whose nullable fields default to null, so fields missing from the JSON stay null. Being
 * Serializable, it can be put in an Intent.
 */
package com.melrenia.ads_library.model

import java.io.Serializable

/** One ad as the ad server sends it (Gson, snake_case names). */
class AdsResultData(
    var app_id: String? = null,
    var tracking_link: String? = null,
    var click_in_browser: Int? = null,
    var creative_list: CreativeList? = null,
) : Serializable {

    class CreativeList(
        var image: List<Creative>? = null,
        var video: List<Creative>? = null,
    ) : Serializable

    class Creative(var url: String? = null) : Serializable
}
