/*
 * Plain classes mirroring the OpenRTB native response for Gson. Every constructor parameter has a
 * default, so Kotlin provides a no-argument constructor, and JSON keys that are absent stay null
 * or 0. BaseNativeViewModel reads only the assets.
 */
package com.melrenia.rtb.model

/** OpenRTB Native 1.2 response (`{"native": {...}}`), read with Gson. */
class NativeBean(val native: Native? = null) {
    /**
     * Both eventtrackers and eventTrackers are declared, so either key spelling in the JSON is
     * captured.
     */
    class Native(
        val ver: String? = null,
        val assets: List<Asset>? = null,
        val link: Link? = null,
        val imptrackers: List<String?>? = null,
        val eventtrackers: List<EventTracker>? = null,
        val eventTrackers: List<EventTracker>? = null
    )

    /**
     * An asset normally carries one of title, img or data, and BaseNativeViewModel routes it by
     * whichever is present.
     */
    class Asset(
        val id: Int = 0,
        val title: Title? = null,
        val img: Img? = null,
        val data: Data? = null
    )

    class Title(val text: String? = null)

    /** type 1 icon, 3 main image. */
    class Img(val url: String? = null, val w: Int = 0, val h: Int = 0, val type: Int = 0)

    /** type 2 description, 12 call-to-action text. */
    class Data(val value: String? = null, val type: Int = 0)

    class Link(val url: String? = null, val clicktrackers: List<String?>? = null)

    class EventTracker(val event: Int = 0, val method: Int = 0, val url: String? = null)
}
