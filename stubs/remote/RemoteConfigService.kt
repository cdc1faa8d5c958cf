// Stand-in for Firebase Remote Config (the config service; not on the class path): answers from local defaults.
package remote

object RemoteConfigService {
    /** The values in force. There is no server, so a fetch changes nothing; a test may put values here. */
    @JvmField
    val values: MutableMap<String, Any> = mutableMapOf(
        "ad_priority" to "{\"ad_priority\":[\"ads\",\"adx\",\"applovin\"]}"
    )

    /**
     * Reports success at once, while Firebase fetches from its servers asynchronously.
     */
    fun fetch(onComplete: (Boolean) -> Unit) = onComplete(true)

    fun getLong(key: String): Long = values[key]?.let { (it as? Number)?.toLong() ?: it.toString().toLongOrNull() } ?: 0L

    fun getString(key: String): String = values[key]?.toString() ?: ""
}
