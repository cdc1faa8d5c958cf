// Stand-in for the app's remote servers (the content server behind api.WallpaperApi, the in-house ad server and the
// RTB ad server), which can't be had here: a small local HTTP server answering from stubs/standin/data.json.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StandInServer(private val dir: File = File(System.getProperty("standin.dir", "stubs/standin"))) {
    private val data = JsonParser.parseString(File(dir, "data.json").readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val served = HashMap<String, Int>()

    /** Every request received, as "path?query", in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()
    val base: String get() = "http://localhost:${server.address.port}/"

    /** Starts serving and points the app's server settings at this server. */
    fun start(): StandInServer {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
        System.setProperty("wallpaper.api.base", base)
        System.setProperty("ads.api.base", base)
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trimStart('/')
        val query = ex.requestURI.rawQuery
        requests.add(if (query == null) path else "$path?$query")
        val q = query?.split('&')?.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()
        val body: Any? = when {
            path == "api/categories" -> ok(data["tags"])
            path == "api/wallpapers" -> ok(page(list(q["type"]?.toIntOrNull() ?: 9, q["tag"]?.toIntOrNull() ?: 0), q))
            path == "api/search" -> ok(page(wallpapers().filter { it["name"].asString.contains(q["q"] ?: "", true) }, q))
            path.startsWith("api/wallpapers/") ->
                wallpapers().firstOrNull { it["id"].asString == path.substringAfterLast('/') }?.let { ok(it) }
            path == "ads/v1/ad" -> inHouseAd(q["unit_id"])
            path == "rtb/ad" -> rtbAd(q["unit_id"], q["ad_type"]?.toIntOrNull() ?: 2)
            path.startsWith("files/") -> File(dir, "files/placeholder." + path.substringAfterLast('.')).takeIf { it.isFile }?.readBytes()
            else -> "ok" // tracking requests and trackers: recorded above
        }
        val bytes = when (body) {
            null -> null
            is ByteArray -> body
            else -> body.toString().replace("{base}", base).toByteArray()
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1)
            return
        }
        ex.responseHeaders.add("Content-Type", if (body is JsonElement) "application/json" else "application/octet-stream")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun ok(payload: JsonElement?) = JsonObject().apply { addProperty("code", 0); add("data", payload) }

    private fun wallpapers(): List<JsonObject> = data["wallpapers"].asJsonArray.map { w ->
        w.asJsonObject.deepCopy().apply {
            val id = this["id"].asInt
            addProperty("thumbnail", "{base}files/thumb/$id.png")
            addProperty("image", "{base}files/image/$id.png")
            if (this["type"].asInt == 1) addProperty("video", "{base}files/video/$id.mp4")
        }
    }

    /** 9 and 101: the home list, most viewed first; -1001: newest first; -1003: one tag; else one category. */
    private fun list(type: Int, tag: Int): List<JsonObject> = when (type) {
        9, 101 -> wallpapers().sortedByDescending { it["views"].asInt }
        -1001 -> wallpapers().sortedByDescending { it["id"].asInt }
        -1003 -> wallpapers().filter { tag in it["tags"].asJsonArray.map(JsonElement::getAsInt) }
        else -> wallpapers().filter { type in it["cats"].asJsonArray.map(JsonElement::getAsInt) }
    }

    private fun page(items: List<JsonObject>, q: Map<String, String>): JsonArray {
        val size = data["page_size"].asInt
        val from = ((q["page"]?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * size
        return JsonArray().apply { items.drop(from).take(size).forEach { add(it) } }
    }

    private fun inHouseAd(unit: String?): JsonObject {
        val ad = data["ads"].asJsonObject[unit] ?: return JsonObject().apply { addProperty("code", 1) }
        return JsonObject().apply { addProperty("code", 0); addProperty("place_id", "place_$unit"); add("data", ad) }
    }

    /** Reward requests (ad_type 4) get video creatives only; interstitials take the unit's creatives in turn. */
    private fun rtbAd(unit: String?, adType: Int): JsonElement? {
        val all = data["rtb"].asJsonObject[unit]?.asJsonArray?.map { it.asJsonObject } ?: return null
        val fit = if (adType == 4) all.filter { it["rtb_ad_type"].asInt == 3 } else all
        if (fit.isEmpty()) return null
        val n = synchronized(served) { served.merge("$unit/$adType", 1, Int::plus)!! - 1 }
        return fit[n % fit.size].deepCopy().apply { addProperty("ad_id", "${unit}_$n") }
    }
}
