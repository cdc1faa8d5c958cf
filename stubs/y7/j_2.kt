// Stand-in for a Gson facade under an obfuscated name (hands on to com.google.gson.Gson).
package y7

import com.google.gson.Gson

class j_2 {
    private val gson = Gson()

    fun <T> c(cls: Class<T>, json: String): T = gson.fromJson(json, cls)

    fun h(obj: Any?): String = gson.toJson(obj)
}
