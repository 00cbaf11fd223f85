// Stand-in for the backend's programme page calls (ProgramPageApi: /tv/catalog/programs/{id}) and the
// recommendations its page links to (RecommendationApi: /tv/catalog/programs/{id}/recommendations). Every
// answer is computed from the catalog: the programme's title, description, duration, age limit and gates,
// and as recommendations the catalog's other programmes and series, those that share a page section with
// the programme first. An episode's id gives the episode's page (its series' page linked). An unknown id answers 404. The recommendations the player offers at the end of a
// programme or a series' last episode (LansaTorApi: the playback metadata's recommendNext link,
// /tv/catalog/programs/{id}/recommendnext) are the same ones (the episode's series' own), as the player's
// watch-more plugs (LansaTorDto).
package backend

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class ProgramArea(private val catalog: Catalog) : Area {

    override fun answer(call: Call): Reply? {
        val seg = call.seg
        if (call.method != "GET" || seg.size !in 4..5 || seg[0] != "tv" || seg[1] != "catalog" || seg[2] != "programs") return null
        // The end of a series' last episode recommends as its series does.
        if (seg.getOrNull(4) == "recommendnext") {
            val own = catalog.program(seg[3])?.let { "program:${seg[3]}" }
                ?: catalog.episode(seg[3])?.let { "series:${it.second.str("id")}" } ?: return Reply.notFound("program ${seg[3]}")
            return Reply.json(recommendNext(own, profileAge(call.query["ageRestriction"])))
        }
        // An episode is a programme too: its page is the episode's, with its series' age limit and description.
        val episode = catalog.episode(seg[3])
        val program = catalog.program(seg[3]) ?: episode?.let { (ep, series) -> JsonObject(series + ep) }
            ?: return Reply.notFound("program ${seg[3]}")
        return when (seg.getOrNull(4)) {
            null -> Reply.json(page(program, call.query["ageRestriction"], episode?.second))
            "recommendations" -> Reply.json(recommendations(program, call.query["age"]?.toIntOrNull()))
            else -> null
        }
    }

    /** ProgramPageDto: links (its progress at MyContentArea's progress link), programme information, more information. */
    private fun page(p: JsonObject, ageRestriction: String?, series: JsonObject? = null): JsonObject {
        val id = p.str("id")!!
        val age = p.int("ageLimit") ?: 0
        val minutes = p.int("durationMinutes") ?: 30
        val profileAge = profileAge(ageRestriction)
        val status = status(p)
        return buildJsonObject {
            putJsonObject("_links") {
                link("self", "/tv/catalog/programs/$id")
                link("playbackmetadata", "/playback/metadata/program/$id")
                if (series == null) put("seriesPage", JsonNull) else putJsonObject("seriesPage") {
                    put("name", series.str("id")); put("href", "/tv/catalog/series/${series.str("id")}"); put("title", series.str("title"))
                }
                putJsonObject("recommendations") { put("href", "/tv/catalog/programs/$id/recommendations{&age}"); put("templated", true) }
                putJsonObject("share") { put("href", "$BASE/tv/catalog/programs/$id{&utm_source}"); put("templated", true) }
                link("selrilix", "/tv/program/$id")
                put("extramaterial", JsonNull)
                putJsonObject("favourite") { put("href", "/tv/userdata/{userId}/favourites/programs/$id"); put("templated", true) }
                link("pageViewsGa", "/tv/catalog/programs/$id")
                put("trailer", JsonNull)
                putJsonObject("progress") { put("href", "/tv/userdata/{userId}/progress/program/$id"); put("templated", true) }
                put("__external", JsonNull)
            }
            putJsonObject("programInformation") {
                putJsonArray("image") {
                    for (w in listOf(320, 960, 1920)) add(buildJsonObject { put("url", "$BASE/images/program/$id?width=$w"); put("width", w) })
                }
                putJsonObject("titles") { put("title", p.str("title")); put("subtitle", p.str("description").orEmpty()) }
                putJsonObject("details") { put("displayValue", "$minutes min"); put("accessibilityValue", "$minutes minutes") }
                putJsonObject("availability") {
                    put("status", status)
                    val label = when (status) {
                        "coming" -> "Available from ${shown(p.str("availableFrom"))}"
                        "expired" -> "No longer available"
                        else -> null
                    }
                    put("hasLabel", label != null)
                    put("label", label)
                }
            }
            putJsonObject("moreInformation") {
                putJsonObject("category") { put("id", JsonNull); put("displayValue", "Programme") }
                putJsonObject("legalAge") {
                    put("legalReference", JsonNull)
                    putJsonObject("body") {
                        putJsonObject("rating") {
                            put("code", if (age == 0) "A" else age.toString())
                            put("displayValue", if (age == 0) "A" else age.toString())
                            put("displayAge", if (age == 0) "For all" else "$age+")
                        }
                    }
                }
                putJsonObject("usageRights") {
                    putJsonObject("from") { put("displayValue", shown(p.str("availableFrom"))) }
                    putJsonObject("to") { put("displayValue", shown(p.str("availableTo"))) }
                    putJsonObject("geoBlock") {
                        val geo = p.flag("geoBlocked")
                        put("isGeoBlocked", geo)
                        put("displayValue", if (geo) "Norway only" else if (p.flag("eeaOnly")) "The EEA" else "Worldwide")
                    }
                    put("offline", false)
                }
                putJsonObject("ageRestriction") {
                    if (profileAge != null && age > profileAge) {
                        put("access", "Denied")
                        put("forCode", age.toString())
                        put("displayMessage", "${p.str("title")} is rated $age+.")
                        put("displayHelpText", "This profile's age limit is $profileAge.")
                    } else {
                        put("access", "Allowed")
                        put("forCode", if (age == 0) "A" else age.toString())
                    }
                }
                put("productionYear", p.str("productionYear"))
                putJsonObject("duration") { put("seconds", minutes * 60); put("displayValue", "$minutes min") }
                put("originalTitle", JsonNull)
            }
            put("progressDto", JsonNull)
        }
    }

    /** A catalog time as a viewer reads it ("1 June 2025", Norwegian time); empty where the catalog gives none. */
    private fun shown(time: String?): String =
        time?.let { OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.of("Europe/Oslo")).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)) }.orEmpty()

    /** The availability status the page reads from the programme's gates. */
    private fun status(p: JsonObject): String {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        return when {
            p.str("availableFrom")?.let(OffsetDateTime::parse)?.isAfter(now) == true -> "coming"
            p.str("availableTo")?.let(OffsetDateTime::parse)?.isBefore(now) == true -> "expired"
            else -> "available"
        }
    }

    /**
     * RecommendationsDto: the other programmes and the series allowed for [age], those that share a page
     * section with [p] first, each a "program" or "series" recommendation.
     */
    private fun recommendations(p: JsonObject, age: Int?): JsonObject {
        val refs = ranked("program:${p.str("id")}")
        return buildJsonObject {
            putJsonObject("_embedded") {
                putJsonArray("recommendations") {
                    refs.forEachIndexed { index, ref ->
                        val (kind, refId) = ref.split(':', limit = 2)
                        val entry = (if (kind == "program") catalog.program(refId) else catalog.seriesById(refId)) ?: return@forEachIndexed
                        if (age != null && (entry.int("ageLimit") ?: 0) > age) return@forEachIndexed
                        add(recommendation(kind, entry, index))
                    }
                }
            }
        }
    }

    /** The refs ("program:id", "series:id") of the catalog's programmes and series other than [own], those that share a page section with it first. */
    private fun ranked(own: String): List<String> {
        val sections = catalog.pages.flatMap { page -> page.list("sections") + page.list("subpages").flatMap { it.list("sections") } }
            .map { s -> s["plugs"]?.jsonArray?.map { it.jsonPrimitive.content.substringBefore('@') }.orEmpty() }
        val near = sections.filter { own in it }.flatten().toSet()
        return (catalog.programs.map { "program:${it.str("id")}" } + catalog.series.map { "series:${it.str("id")}" })
            .filter { it != own }
            .sortedBy { if (it in near) 0 else 1 }
    }

    /** LansaTorDto: the first three of [own]'s recommendations allowed for [age], each a programme or series plug. */
    private fun recommendNext(own: String, age: Int?) = buildJsonObject {
        putJsonArray("recommendations") {
            ranked(own).map { it.split(':', limit = 2) }
                .mapNotNull { (kind, id) -> ((if (kind == "program") catalog.program(id) else catalog.seriesById(id)) ?: return@mapNotNull null) to kind }
                .filter { (entry, _) -> age == null || (entry.int("ageLimit") ?: 0) <= age }
                .take(3)
                .forEach { (entry, kind) -> add(plug(kind, entry)) }
        }
    }

    private fun plug(kind: String, entry: JsonObject): JsonObject {
        val id = entry.str("id")!!
        val path = if (kind == "program") "programs" else "series"
        return buildJsonObject {
            put("recommendationType", if (kind == "program") "ProgramRecommendation" else "SeriesRecommendation")
            put(if (kind == "program") "programId" else "seriesId", id)
            putJsonObject("_links") {
                link("self", "/tv/catalog/$path/$id")
                putJsonObject("favourite") { put("href", "/tv/userdata/{userId}/favourites/$path/$id"); put("templated", true) }
            }
            putJsonObject("titles") { put("title", entry.str("title")); put("subtitle", entry.str("description")) }
            putJsonObject("images") {
                putJsonArray("mainKeyArt") {
                    for (w in listOf(320, 960)) add(buildJsonObject { put("url", "$BASE/images/$kind/$id?width=$w"); put("width", w); put("height", w * 9 / 16) })
                }
            }
            put("trailer", JsonNull)
        }
    }

    private fun recommendation(kind: String, entry: JsonObject, index: Int): JsonObject {
        val id = entry.str("id")!!
        return buildJsonObject {
            put("type", kind)
            putJsonObject("_links") {
                if (kind == "program") link("program", "/tv/catalog/programs/$id") else link("series", "/tv/catalog/series/$id")
            }
            putJsonObject("upstreamSystemInfo") {
                put("upstreamSystem", "catalog")
                putJsonObject("snowplow") {
                    put("title", entry.str("title"))
                    put("sectionIndex", 0)
                    put("imageId", "$kind-$id")
                    put("recommendationId", "rec-$index-$id")
                    putJsonObject("section") { put("id", "recommendations") }
                    putJsonObject("content") { put("id", id); put("kind", kind); put("source", "catalog") }
                }
            }
            putJsonObject(kind) {
                put("id", id)
                putJsonObject("image") {
                    putJsonArray("webImages") {
                        for (w in listOf(320, 960)) add(buildJsonObject { put("uri", "$BASE/images/$kind/$id?width=$w"); put("width", w) })
                    }
                }
                putJsonObject("titles") { put("title", entry.str("title")); put("subtitle", entry.str("description")) }
            }
        }
    }

    private fun kotlinx.serialization.json.JsonObjectBuilder.link(name: String, href: String) =
        putJsonObject(name) { put("href", href) }

    private fun JsonObject.flag(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull == true
}
