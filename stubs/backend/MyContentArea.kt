// Stand-in for the backend's "my content" calls: a profile's favourites and what it has begun to watch, as the
// app writes them in this run (FavoriteService, FavoriteApi, the progress links of PlaybackProgressRepository).
//   GET/PUT/DELETE /tv/userdata/{profile}/favourites/{programs|series}/{id}   one favourite (404 when it is none)
//   PUT /tv/userdata/{profile}/favourites/{programs|series}/{id}/unmark       a favourite back to "begun watching"
//   GET /tv/userdata/{profile}/favourites[/manual]?pageSize=                   the my-content list, newest first
//   GET/PUT /tv/userdata/{profile}/progress/program/{id}                       the progress of a programme or episode
// A programme (or an episode's series) with progress short of its last minute is listed as begun ("auto"); a
// manual favourite as "manual". Titles and images come from the catalog; an id that the catalog lacks answers 404.
package backend

import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class MyContentArea(private val catalog: Catalog) : Area {
    /** One entry of a profile's list: a manual favourite, a begun one, or both. */
    private class Entry(var manual: Boolean = false, var auto: Boolean = false)

    /** Per profile, "kind/id" to its entry, in the order last changed (newest last). */
    private val lists = ConcurrentHashMap<String, LinkedHashMap<String, Entry>>()

    /** Per profile, programme or episode id to its position (seconds). */
    private val progress = ConcurrentHashMap<String, MutableMap<String, Long>>()

    override fun answer(call: Call): Reply? {
        val seg = call.seg
        if (seg.size < 4 || seg[0] != "tv" || seg[1] != "userdata") return null
        val profile = seg[2]
        return when {
            seg[3] == "favourites" && seg.size == 4 -> if (call.method == "GET") list(profile, call, manualOnly = false) else null
            seg[3] == "favourites" && seg.size == 5 && seg[4] == "manual" -> if (call.method == "GET") list(profile, call, manualOnly = true) else null
            seg[3] == "favourites" && seg.size in 6..7 && seg[4] in KINDS -> favourite(profile, seg[4], seg[5], seg.getOrNull(6), call.method)
            seg[3] == "progress" && seg.size == 6 && seg[4] == "program" -> progressOf(profile, seg[5], call)
            else -> null
        }
    }

    private fun favourite(profile: String, kind: String, id: String, action: String?, method: String): Reply? {
        if (title(kind, id) == null) return Reply.notFound("$kind $id")
        val key = "$kind/$id"
        val list = lists.getOrPut(profile) { LinkedHashMap() }
        synchronized(list) {
            val entry = list[key]
            return when {
                action == null && method == "GET" ->
                    if (entry?.manual == true) Reply.json(single(profile, kind, id, entry)) else Reply.notFound("favourite $key")
                action == null && method == "PUT" -> {
                    list.remove(key)
                    list[key] = (entry ?: Entry()).also { it.manual = true }
                    println("[backend] $profile: favourite $key added")
                    Reply.json(single(profile, kind, id, list[key]!!))
                }
                action == null && method == "DELETE" -> {
                    list.remove(key)
                    println("[backend] $profile: $key removed from my content")
                    Reply(204)
                }
                action == "unmark" && method == "PUT" -> {
                    if (entry == null) return Reply.notFound("favourite $key")
                    entry.manual = false
                    if (!entry.auto) list.remove(key)
                    println("[backend] $profile: favourite $key unmarked")
                    Reply(204)
                }
                else -> null
            }
        }
    }

    /** AllFavoritesDto: the profile's entries (manual only on the manual subpath), newest first, in one page. */
    private fun list(profile: String, call: Call, manualOnly: Boolean): Reply {
        val list = lists.getOrPut(profile) { LinkedHashMap() }
        val entries = synchronized(list) { list.entries.map { it.key to it.value }.reversed() }
            .filter { (_, e) -> !manualOnly || e.manual }
            .take(call.query["pageSize"]?.toIntOrNull() ?: 20)
        println("[backend] $profile: my content lists ${entries.map { it.first }}")
        return Reply.json(buildJsonObject {
            putJsonObject("_links") {
                putJsonObject("self") { put("href", call.path) }
                put("next", JsonNull)
                put("backwards", JsonNull)
            }
            putJsonArray("favourites") {
                for ((key, entry) in entries) {
                    val (kind, id) = key.split('/', limit = 2)
                    add(favouriteDto(profile, kind, id, entry))
                }
            }
        })
    }

    private fun links(profile: String, kind: String, id: String, entry: Entry) = buildJsonObject {
        val self = "/tv/userdata/$profile/favourites/$kind/$id"
        putJsonObject("self") { put("href", self) }
        putJsonObject("deleteFavourite") { put("href", self) }
        if (entry.manual && entry.auto) putJsonObject("unmarkFavourite") { put("href", "$self/unmark") }
        putJsonObject("selrilix") { put("href", "/tv/${if (kind == "programs") "program" else "series"}/$id") }
    }

    /** SingleFavoriteDto. */
    private fun single(profile: String, kind: String, id: String, entry: Entry) = buildJsonObject {
        put("id", "$kind-$id")
        put("favouriteContentType", kind.removeSuffix("s"))
        put("favouriteSource", if (entry.manual) "manual" else "auto")
        put("_links", links(profile, kind, id, entry))
    }

    /** FavoriteDto, with the programme or series embedded. */
    private fun favouriteDto(profile: String, kind: String, id: String, entry: Entry): JsonObject {
        val (title, subtitle) = title(kind, id)!!
        return buildJsonObject {
            single(profile, kind, id, entry).forEach { (k, v) -> put(k, v) }
            putJsonObject("statistics") {
                putJsonObject("eCommerce") { put("id", id); put("name", title); put("variant", kind) }
                putJsonObject("snowplow") { put("contentId", id); put("contentKind", kind.removeSuffix("s")); put("contentSource", "catalog"); put("imageId", "$kind-$id") }
            }
            put("badge", JsonNull)
            putJsonObject("_embedded") {
                putJsonObject(kind) {
                    putJsonObject("_links") {
                        putJsonObject("self") { put("href", "/tv/catalog/$kind/$id") }
                        putJsonObject("share") { put("href", "$BASE/tv/catalog/$kind/$id") }
                    }
                    putJsonObject("titles") { put("title", title); put("subtitle", subtitle) }
                    val imageKind = if (kind == "series") "series" else "program"
                    putJsonArray("image") {
                        for (w in listOf(320, 960, 1920)) add(buildJsonObject { put("url", "$BASE/images/$imageKind/$id?width=$w"); put("width", w) })
                    }
                }
            }
        }
    }

    /** PUT stores the position and lists the item as begun (until its last minute); GET answers a ProgressDto. */
    private fun progressOf(profile: String, id: String, call: Call): Reply? {
        val minutes = catalog.program(id)?.int("durationMinutes") ?: catalog.episode(id)?.first?.int("durationMinutes")
            ?: return Reply.notFound("program $id")
        val positions = progress.getOrPut(profile) { ConcurrentHashMap() }
        return when (call.method) {
            "PUT" -> {
                val body = Json.parseToJsonElement(call.body).jsonObject
                val position = Duration.parse(body["position"]!!.jsonPrimitive.content).seconds
                positions[id] = position
                // An episode lists its series as begun, a programme itself.
                val key = catalog.episode(id)?.let { "series/${it.second.str("id")}" } ?: "programs/$id"
                val list = lists.getOrPut(profile) { LinkedHashMap() }
                synchronized(list) {
                    val entry = list.remove(key) ?: Entry()
                    entry.auto = position < minutes * 60L - 60
                    if (entry.auto || entry.manual) list[key] = entry
                }
                println("[backend] $profile: progress of $id at ${position}s")
                Reply(204)
            }
            "GET" -> Reply.json(buildJsonObject {
                val position = positions[id]
                val finished = position != null && position >= minutes * 60L - 60
                put("id", id)
                putJsonObject("_links") { putJsonObject("self") { put("href", call.path) } }
                put("progress", if (position == null) "notStarted" else if (finished) "finished" else "inProgress")
                put("finished", finished)
                if (position != null && !finished) putJsonObject("inProgress") {
                    put("percentage", (position * 100 / (minutes * 60L)).toInt())
                    put("time", Duration.ofSeconds(position).toString())
                } else put("inProgress", JsonNull)
                put("accessibilityValue", JsonNull)
                put("reportInterval", JsonNull)
            })
            else -> null
        }
    }

    /** The title and subtitle of a programme or series, or null when unknown. */
    private fun title(kind: String, id: String): Pair<String, String>? = when (kind) {
        "programs" -> catalog.program(id)?.let { it.str("title")!! to it.str("description").orEmpty() }
        "series" -> catalog.seriesById(id)?.let { it.str("title")!! to it.str("description").orEmpty() }
        else -> null
    }

    private companion object {
        val KINDS = setOf("programs", "series")
    }
}
