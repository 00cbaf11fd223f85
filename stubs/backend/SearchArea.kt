// Stand-in for the backend's search calls: the title search and the most popular searches of the search
// host (SearchApiV2: /v2/search, /v2/popularSearch) and the catalog search of the programme API host
// (SearchApi: /search, which the TV system search's content provider asks). Every answer is computed
// from the catalog: titles that contain the query, and popularity counted from the catalog's pages
// and channel schedules.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class SearchArea(private val catalog: Catalog) : Area {

    override fun answer(call: Call): Reply? {
        if (call.method != "GET") return null
        val age = call.query["age"]?.toIntOrNull()
        return when (call.path) {
            "/v2/search" -> Reply.json(titleSearch(call.query["q"].orEmpty(), age, host(call)))
            "/v2/popularSearch" -> Reply.json(popular(age, host(call), call.query["isTest"] == "true"))
            "/search" -> Reply.json(catalogSearch(call.query["q"].orEmpty(), call.query["maxResultsPerPage"]?.toIntOrNull(), host(call)))
            else -> null
        }
    }

    /** One hit: what it is ("program", "series", "episode" or "page"), its catalog entry, and the series of an episode. */
    private class Hit(val kind: String, val entry: JsonObject, val series: JsonObject? = null) {
        val id: String get() = entry.str("id")!!
        val title: String get() = entry.str("title")!!
    }

    /**
     * Programmes, series, pages and episodes whose title contains [query] (any case), then what a
     * channel whose title contains it airs; entries above [age] are left out.
     */
    private fun matches(query: String, age: Int?): List<Hit> {
        val q = query.trim()
        if (q.isEmpty()) return emptyList()
        fun has(title: String?) = title != null && title.contains(q, ignoreCase = true)
        val direct = catalog.series.filter { has(it.str("title")) }.map { Hit("series", it) } +
            catalog.programs.filter { has(it.str("title")) }.map { Hit("program", it) } +
            catalog.pages.filter { has(it.str("title")) }.map { Hit("page", it) } +
            catalog.series.flatMap { s -> s.list("episodes").filter { has(it.str("title")) }.map { Hit("episode", it, s) } }
        val aired = catalog.channels.filter { has(it.str("title")) }
            .flatMap { c -> c.list("schedule").mapNotNull { target(it.str("ref")!!) } }
        return (direct + aired).distinctBy { it.kind to it.id }.filter { (it.series ?: it.entry).ageOk(age) }
    }

    /** What a catalog ref ("program:id", "series:id", "episode:id") is searched as: an episode counts for its series. */
    private fun target(ref: String): Hit? {
        val (kind, id) = ref.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        return when (kind) {
            "program" -> catalog.program(id)?.let { Hit("program", it) }
            "series" -> catalog.seriesById(id)?.let { Hit("series", it) }
            "episode" -> catalog.episode(id)?.let { (_, s) -> Hit("series", s) }
            else -> null
        }
    }

    private fun JsonObject.ageOk(age: Int?) = age == null || (int("ageLimit") ?: 0) <= age

    // ---- /v2/search (search.network.model.TitleSearch) ----

    private fun titleSearch(query: String, age: Int?, host: String): JsonObject {
        val hits = matches(query, age)
        val items = hits.filter { it.kind != "episode" }
        val episodes = hits.filter { it.kind == "episode" }
        return buildJsonObject {
            put("query", query)
            putJsonArray("results") {
                if (items.isNotEmpty()) add(buildJsonObject {
                    put("type", "seriesProgramsAndCollections")
                    putJsonArray("plugs") { items.forEachIndexed { i, hit -> add(resultPlug(hit, query, i, host)) } }
                })
                if (episodes.isNotEmpty()) add(buildJsonObject {
                    put("type", "episodes")
                    put("title", "Episodes")
                    putJsonArray("plugs") { episodes.forEachIndexed { i, hit -> add(resultPlug(hit, query, i, host)) } }
                })
            }
            put("analytics", pageAnalytics(query, "search"))
        }
    }

    private fun resultPlug(hit: Hit, query: String, index: Int, host: String) = buildJsonObject {
        val type = when (hit.kind) { "page" -> "collection"; else -> hit.kind }
        put("type", type)
        put("title", hit.title)
        put("analytics", plugAnalytics(hit, index))
        put("webImages", webImages(host, if (hit.kind == "episode") "program" else hit.kind, hit.id))
        when (hit.kind) {
            "series" -> { put("seriesType", "sequential"); put("contentId", hit.id) }
            "program" -> put("contentId", hit.id)
            "page" -> put("pageId", hit.id)
            "episode" -> {
                put("contentId", hit.id)
                put("seriesId", hit.series!!.str("id"))
                put("description", "S${hit.entry.int("season")} E${hit.entry.int("number")}: ${hit.series.str("title")}")
            }
        }
        if (hit.kind != "page") put("titleHighlights", highlights(hit.title, query))
    }

    /** The [start, end] (end inclusive) of each place [query] stands in [title]. */
    private fun highlights(title: String, query: String): JsonArray = buildJsonArray {
        val q = query.trim()
        var at = if (q.isEmpty()) -1 else title.indexOf(q, ignoreCase = true)
        while (at >= 0) {
            add(buildJsonArray { add(kotlinx.serialization.json.JsonPrimitive(at)); add(kotlinx.serialization.json.JsonPrimitive(at + q.length - 1)) })
            at = title.indexOf(q, at + q.length, ignoreCase = true)
        }
    }

    // ---- /v2/popularSearch (search.network.model.PopularSearchResponse) ----

    /**
     * The most popular titles: each programme and series counted by how often the catalog's pages
     * show it and the channels air it (an episode counts for its series), most first. The test list
     * (the app's static popular search debug flag) has the same titles in title order.
     */
    private fun popular(age: Int?, host: String, test: Boolean = false): JsonObject {
        val refs = catalog.pages.flatMap { p -> (listOf(p) + p.list("subpages")).flatMap { it.list("sections") } }
            .flatMap { s -> s["plugs"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList() } +
            catalog.channels.flatMap { c -> c.list("schedule").mapNotNull { it.str("ref") } }
        val counted = refs.mapNotNull { target(it) }.groupBy { it.kind to it.id }
            .map { (_, same) -> same.first() to same.size }
            .filter { (hit, _) -> hit.entry.ageOk(age) }
            .sortedWith(compareByDescending<Pair<Hit, Int>> { it.second }.thenBy { it.first.title })
            .take(POPULAR_COUNT)
            .let { if (test) it.sortedBy { (hit, _) -> hit.title } else it }
        return buildJsonObject {
            putJsonObject("mostPopularSection") {
                put("title", if (test) "Most popular (test list)" else "Most popular")
                putJsonArray("plugs") {
                    counted.forEachIndexed { i, (hit, _) ->
                        add(buildJsonObject {
                            put("type", hit.kind)
                            put("title", hit.title)
                            put("analytics", plugAnalytics(hit, i))
                            put("webImages", webImages(host, hit.kind, hit.id))
                            put("contentId", hit.id)
                        })
                    }
                }
            }
            put("analytics", pageAnalytics(null, "popular"))
        }
    }

    // ---- /search (no.renrolor.tv.feature.search.network.model.SearchDto) ----

    private fun catalogSearch(query: String, max: Int?, host: String): JsonObject {
        val hits = matches(query, null).filter { it.kind != "page" }
        val shown = if (max != null) hits.take(max) else hits
        return buildJsonObject {
            putJsonObject("metaData") {
                put("totalHits", hits.size)
                putJsonObject("searchParams") {
                    put("medium", JsonNull)
                    put("q", query)
                    put("page", "1")
                    put("categories", "")
                    put("maxResultsPerPage", max)
                    put("includeHighLights", false)
                }
            }
            putJsonArray("hits") {
                for (hit in shown) add(buildJsonObject {
                    put("type", if (hit.kind == "series") "serie" else hit.kind)
                    putJsonObject("hit") {
                        put("id", hit.id)
                        put("title", hit.title)
                        put("description", (hit.entry.str("description") ?: hit.series?.str("description")).orEmpty())
                        put("url", "$host/tv/catalog/${if (hit.kind == "series") "series" else "programs"}/${hit.id}")
                        put("hasRights", true)
                        putJsonObject("image") {
                            putJsonArray("webImages") {
                                for (w in IMAGE_WIDTHS) add(buildJsonObject {
                                    put("imageUrl", imageUrl(host, if (hit.kind == "episode") "program" else hit.kind, hit.id, w))
                                    put("pixelWidth", w)
                                })
                            }
                        }
                        put("hideInSearchResults", false)
                        put("episodeNumberOrDate", hit.entry.int("number")?.toString())
                        put("seriesTitle", hit.series?.str("title"))
                        put("seriesId", hit.series?.str("id"))
                        put("searchHitDisplayTitle", hit.series?.let { "${it.str("title")}: ${hit.title}" })
                    }
                })
            }
            put("success", true)
            put("errorMessage", JsonNull)
            put("exception", JsonNull)
        }
    }

    // ---- shared parts ----

    private fun plugAnalytics(hit: Hit, index: Int) = buildJsonObject {
        putJsonObject("snowplow") {
            put("id", hit.id)
            put("kind", hit.kind)
            put("index", index)
            put("title", hit.title)
        }
    }

    private fun pageAnalytics(query: String?, source: String) = buildJsonObject {
        putJsonObject("snowplow") {
            if (query != null) put("query", query)
            put("source", "catalog")
            put("searchSource", source)
        }
    }

    /** The image host is the one the app asked, as the pages' images are. */
    private fun host(call: Call) = "http://" + (call.exchange.requestHeaders.getFirst("Host") ?: "localhost:$DEFAULT_PORT")

    private fun imageUrl(host: String, kind: String, id: String, width: Int) = "$host/images/$kind/$id?width=$width"

    private fun webImages(host: String, kind: String, id: String) = buildJsonArray {
        for (w in IMAGE_WIDTHS) add(buildJsonObject { put("url", imageUrl(host, kind, id, w)); put("width", w) })
    }

    private companion object {
        const val POPULAR_COUNT = 8
        val IMAGE_WIDTHS = listOf(320, 960, 1920)
    }
}
