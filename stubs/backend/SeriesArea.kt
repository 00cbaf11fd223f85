// Stand-in for the app's backend, series area: the catalog host's series page calls, computed from
// the catalog's series and their episodes (a season is the episodes with one season number).
//   GET /tv/catalog/series/{id}                     the series (a standard series: its seasons, its episodes
//                                                   as the instalments, the first embeddedInstalmentsPageSize
//                                                   of them with a next link to the rest, the navigation; a
//                                                   series that the catalog marks "sequential": its seasons
//                                                   with their episodes, a season's trailer link to the catalog
//                                                   programme its "seasonTrailers" names); a series
//                                                   that the catalog marks "gone" answers 410 with the
//                                                   unavailable-content body, one above the request's
//                                                   ageRestriction 403
//   GET /tv/catalog/series/{id}/navigation          the seasons as navigation sections
//   GET /tv/catalog/series/{id}/instalments?page=&pageSize=
//                                                   one page of the instalments, with next and prev links
//   GET /tv/catalog/series/{id}/seasons/{n}         one season with its episodes
//   GET /tv/catalog/series/{id}/extramaterial       the series' extra material (its catalog "extraMaterial"
//                                                   items as one season's instalments), 404 for a series
//                                                   without any; the navigation lists it after the seasons
//   GET /tv/userdata/{user}/primaryaction/series/{id}[/season/{n}]
//                                                   the primary action: play the first available episode
//                                                   (of that season)
package backend

import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class SeriesArea(private val catalog: Catalog) : Area {
    override fun answer(call: Call): Reply? {
        if (call.method != "GET") return null
        val seg = call.seg
        return when {
            seg.size >= 4 && seg[0] == "tv" && seg[1] == "catalog" && seg[2] == "series" -> {
                val series = catalog.seriesById(seg[3]) ?: return Reply.notFound("series ${seg[3]}")
                when {
                    seg.size == 4 -> series(series, call.query["ageRestriction"], call.query["embeddedInstalmentsPageSize"]?.toIntOrNull())
                    seg.size == 5 && seg[4] == "instalments" ->
                        Reply.json(instalments(series, call.query["page"]?.toIntOrNull() ?: 1, call.query["pageSize"]?.toIntOrNull()))
                    seg.size == 5 && seg[4] == "navigation" -> Reply.json(navigation(series))
                    seg.size == 5 && seg[4] == "extramaterial" -> series.list("extraMaterial").takeIf { it.isNotEmpty() }
                        ?.let { Reply.json(season(series, 0, it, EXTRA_MATERIAL)) } ?: Reply.notFound("extra material of ${seg[3]}")
                    seg.size == 6 && seg[4] == "seasons" ->
                        seg[5].toIntOrNull()?.let { catalog.seasons(series)[it] }?.let { Reply.json(season(series, seg[5].toInt(), it)) }
                            ?: Reply.notFound("season ${seg[5]} of ${seg[3]}")
                    else -> Reply.notFound("series call ${call.path}")
                }
            }
            seg.size in setOf(6, 8) && seg[0] == "tv" && seg[1] == "userdata" && seg[3] == "primaryaction" && seg[4] == "series" -> {
                val series = catalog.seriesById(seg[5]) ?: return Reply.notFound("series ${seg[5]}")
                val season = if (seg.size == 8 && seg[6] == "season") seg[7].toIntOrNull() ?: return Reply.notFound("season ${seg[7]}") else null
                Reply.json(primaryAction(series, season))
            }
            else -> null
        }
    }

    private fun series(series: JsonObject, ageRestriction: String?, pageSize: Int?): Reply {
        val id = series.str("id")!!
        val title = series.str("title")!!
        if (series["gone"]?.toString() == "true") return Reply.json(buildJsonObject {
            putJsonObject("_links") {
                putJsonObject("self") { put("href", "/tv/catalog/series/$id") }
                putJsonObject("favourite") { put("href", "/tv/userdata/{userId}/favourites/series/$id"); put("templated", true) }
            }
            putJsonObject("unavailableContent") {
                put("displayMessage", "$title is no longer available.")
                put("displayHelpText", "The rights to $title have run out.")
                put("displayActionClose", "Back")
                put("displayActionDeleteFavourite", "Remove from my list")
                put("forContentGroup", "")
            }
        }, 410)
        val limit = series.int("ageLimit") ?: 0
        val allowed = profileAge(ageRestriction)
        if (allowed != null && limit > allowed) return Reply.json(buildJsonObject {
            putJsonObject("inappropriateContent") { put("displayMessage", "$title is not suitable for this profile.") }
        }, 403)
        val seasons = catalog.seasons(series)
        val episodes = seasons.values.flatten()
        if (sequential(series)) return Reply.json(sequentialSeries(series))
        return Reply.json(buildJsonObject {
            put("seriesType", "standard")
            putJsonObject("standard") {
                put("id", id)
                putJsonObject("titles") { put("title", title); put("subtitle", series.str("description")) }
                put("image", images("series", id))
                put("urlFriendlySeriesId", id)
                putJsonObject("category") { put("id", if (limit == 0) "barn" else "drama"); put("name", if (limit == 0) "Barn" else "Drama") }
                put("backdropImage", images("series", id))
                put("highlightedInstalment", episodes.firstOrNull()?.str("id") ?: "")
            }
            putJsonObject("_links") {
                link("self", "/tv/catalog/series/$id")
                putJsonArray("seasons") { seasons.keys.forEach { add(seasonLink(id, it)) } }
                templated("favourite", "/tv/userdata/{userId}/favourites/series/$id")
                templated("share", "/tv/serie/$id")
                link("selrilix", "/tv/series/$id")
                putJsonObject("defaultHighlightedEpisode") { put("name", episodes.firstOrNull()?.str("id") ?: ""); put("href", "/tv/catalog/programs/${episodes.firstOrNull()?.str("id")}") }
                templated("highlightedProgram", "/tv/catalog/programs/{programId}")
                templated("userData", "/tv/userdata/{userId}/series/$id")
                link("instalments", "/tv/catalog/series/$id/instalments")
                put("defaultHighlightedSeason", seasonLink(id, seasons.keys.first()))
            }
            putJsonObject("_embedded") {
                put("instalments", instalments(series, 1, pageSize))
                putJsonArray("seasons") {
                    for ((n, eps) in seasons) add(buildJsonObject {
                        putJsonObject("titles") { put("title", "Season $n"); put("subtitle", series.str("title")) }
                        put("hasAvailableInstalments", eps.any { available(it) == "available" })
                        putJsonObject("_links") { link("self", "/tv/catalog/series/$id/seasons/$n") }
                    })
                }
            }
            put("navigation", navigation(series))
        })
    }

    private fun sequential(series: JsonObject) = series.str("seriesType") == "sequential"

    /** A sequential series (a SequentialSeriesDto): its seasons, each with its episodes and its trailer. */
    private fun sequentialSeries(series: JsonObject): JsonObject {
        val id = series.str("id")!!
        val seasons = catalog.seasons(series)
        val first = seasons.values.flatten().firstOrNull()
        val limit = series.int("ageLimit") ?: 0
        return buildJsonObject {
            put("seriesType", "sequential")
            putJsonObject("sequential") {
                put("id", id)
                putJsonObject("titles") { put("title", series.str("title")); put("subtitle", series.str("description")) }
                put("image", images("series", id))
                put("urlFriendlySeriesId", id)
                putJsonObject("category") { put("id", if (limit == 0) "barn" else "drama"); put("name", if (limit == 0) "Barn" else "Drama") }
                put("highlightedEpisode", first?.str("id") ?: "")
            }
            putJsonObject("_links") {
                link("self", "/tv/catalog/series/$id")
                putJsonArray("seasons") { seasons.keys.forEach { add(seasonLink(id, it)) } }
                templated("favourite", "/tv/userdata/{userId}/favourites/series/$id")
                templated("share", "/tv/serie/$id")
                link("selrilix", "/tv/series/$id")
                putJsonObject("defaultHighlightedEpisode") { put("name", first?.str("id") ?: ""); put("href", "/tv/catalog/programs/${first?.str("id")}") }
                templated("highlightedEpisode", "/tv/catalog/programs/{programId}")
            }
            putJsonObject("_embedded") {
                putJsonArray("seasons") { for ((n, eps) in seasons) add(season(series, n, eps)) }
            }
            put("navigation", navigation(series))
        }
    }

    /** Page [page] (from 1) of the series' instalments, [pageSize] a page (all of them without one). */
    private fun instalments(series: JsonObject, page: Int, pageSize: Int?): JsonObject {
        val id = series.str("id")!!
        val episodes = catalog.seasons(series).values.flatten()
        val size = pageSize?.takeIf { it > 0 } ?: episodes.size.coerceAtLeast(1)
        val from = ((page - 1) * size).coerceIn(0, episodes.size)
        val to = (from + size).coerceAtMost(episodes.size)
        fun pageLink(n: Int) = "/tv/catalog/series/$id/instalments?page=$n&pageSize=$size"
        return buildJsonObject {
            put("seriesType", "standard")
            put("seasonType", "standard")
            putJsonObject("_links") {
                link("self", pageLink(page))
                putJsonArray("progresses") {}
                if (to < episodes.size) link("next", pageLink(page + 1))
                if (page > 1) link("prev", pageLink(page - 1))
            }
            putJsonObject("_embedded") {
                putJsonArray("instalments") { episodes.subList(from, to).forEach { add(episode(series, it)) } }
            }
        }
    }

    private fun navigation(series: JsonObject) = buildJsonObject {
        putJsonArray("sections") {
            for (n in catalog.seasons(series).keys) add(buildJsonObject { put("id", "$n"); put("title", "Season $n") })
            if (series.list("extraMaterial").isNotEmpty()) add(buildJsonObject { put("id", "extramaterial"); put("title", EXTRA_MATERIAL) })
        }
    }

    /**
     * One season (a StandardNewsSeasonDto, or of a sequential series a SequentialSeasonDto with its
     * trailer), or the extra material titled [title]: its title, images and episodes.
     */
    private fun season(series: JsonObject, n: Int, episodes: List<JsonObject>, title: String = "Season $n"): JsonObject {
        val id = series.str("id")!!
        val sequential = sequential(series) && title != EXTRA_MATERIAL
        return buildJsonObject {
            put("seriesType", if (sequential) "sequential" else "standard")
            put("seasonType", "standard")
            put("sequenceNumber", n)
            putJsonObject("titles") { put("title", title); put("subtitle", series.str("title")) }
            put("image", images("series", id))
            put("backdropImage", images("series", id))
            put("hasAvailableEpisodes", episodes.any { available(it) == "available" })
            putJsonObject("_links") {
                link("self", if (title == EXTRA_MATERIAL) "/tv/catalog/series/$id/extramaterial" else "/tv/catalog/series/$id/seasons/$n")
                putJsonArray("progresses") {}
                put("series", buildJsonObject { put("name", id); put("href", "/tv/catalog/series/$id"); put("title", series.str("title")) })
                (series["seasonTrailers"] as? JsonObject)?.str("$n")?.takeIf { sequential }?.let { trailer ->
                    putJsonObject("trailer") { put("name", trailer); put("href", "/playback/metadata/program/$trailer") }
                }
            }
            putJsonObject("_embedded") {
                putJsonArray(if (sequential) "episodes" else "instalments") { episodes.forEach { add(episode(series, it)) } }
            }
        }
    }

    /** An episode as the series calls give it (an InstalmentDto). */
    private fun episode(series: JsonObject, ep: JsonObject): JsonObject {
        val id = ep.str("id")!!
        val minutes = ep.int("durationMinutes") ?: 0
        val limit = series.int("ageLimit") ?: 0
        val season = ep.int("season") ?: 1
        return buildJsonObject {
            put("id", id)
            put("prfId", id)
            putJsonObject("ageRestriction") { put("access", "Allowed") }
            putJsonObject("availability") { put("status", available(ep)); put("hasLabel", false); put("label", null as String?) }
            putJsonArray("contributors") {}
            put("duration", "PT${minutes}M")
            put("durationInSeconds", minutes * 60)
            put("durationDisplayValue", "$minutes min")
            put("image", images("program", id))
            put("releaseDateOnDemand", ep.str("availableFrom"))
            putJsonObject("legalAge") {
                put("legalReference", "")
                putJsonObject("body") {
                    put("status", "rated")
                    putJsonObject("rating") { put("code", "$limit"); put("displayValue", "$limit"); put("displayAge", "$limit years") }
                }
            }
            putJsonObject("titles") { put("title", ep.str("title")); put("subtitle", "Episode ${ep.int("number")}") }
            putJsonObject("details") {
                put("displayValue", "S$season E${ep.int("number")}"); put("accessibilityValue", "Season $season, episode ${ep.int("number")}")
            }
            putJsonObject("usageRights") {
                putJsonObject("from") { put("date", ep.str("availableFrom")); put("displayValue", ep.str("availableFrom") ?: "") }
                putJsonObject("to") { put("date", ep.str("availableTo")); put("displayValue", ep.str("availableTo") ?: "") }
                putJsonObject("geoBlock") { put("isGeoBlocked", false); put("displayValue", "") }
                put("offline", false)
            }
            put("firstTransmissionDateDisplayValue", "")
            put("originalTitle", null as String?)
            put("productionYear", null as Int?)
            put("sequenceNumber", ep.int("number"))
            putJsonObject("_links") {
                link("self", "/tv/catalog/programs/$id")
                link("playbackmetadata", "/playback/metadata/program/$id")
                link("playback", "/playback/manifest/program/$id")
                templated("recommendations", "/tv/catalog/programs/$id/recommendations")
                templated("share", "/tv/program/$id")
                link("selrilix", "/tv/program/$id")
                put("season", seasonLink(series.str("id")!!, season))
            }
        }
    }

    /**
     * The primary action: play the first available episode of the series, or of season [season]; a
     * disabled action when none is available.
     */
    private fun primaryAction(series: JsonObject, season: Int?): JsonObject {
        val episodes = catalog.seasons(series).filterKeys { season == null || it == season }.values.flatten()
        val ep = episodes.firstOrNull { available(it) == "available" }
        return buildJsonObject {
            put("id", "primaryaction-${series.str("id")}")
            put("kind", if (ep != null) "playable" else "disabled")
            putJsonObject("headers") { put("id", "primary_action"); put("name", "Primary action") }
            if (ep != null) putJsonObject("action") {
                putJsonObject("target") { put("type", "named"); put("id", ep.str("id")); put("seasonId", "${ep.int("season") ?: 1}") }
            }
            putJsonArray("items") {
                add(buildJsonObject { put("text", if (ep != null) "Play S${ep.int("season") ?: 1} E${ep.int("number")}" else "Not available") })
            }
            put("accessibilityText", ep?.str("title") ?: "")
        }
    }

    /** The availability status of an episode from its catalog dates: coming, expired or available. */
    private fun available(ep: JsonObject): String {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        return when {
            ep.str("availableFrom")?.let { OffsetDateTime.parse(it).isAfter(now) } == true -> "coming"
            ep.str("availableTo")?.let { OffsetDateTime.parse(it).isBefore(now) } == true -> "expired"
            else -> "available"
        }
    }

    private fun seasonLink(seriesId: String, n: Int) = buildJsonObject {
        put("name", "$n"); put("href", "/tv/catalog/series/$seriesId/seasons/$n"); put("title", "Season $n")
    }

    private fun images(kind: String, id: String) = kotlinx.serialization.json.buildJsonArray {
        for (w in listOf(320, 960, 1920)) add(buildJsonObject { put("url", "http://localhost:8000/images/$kind/$id?width=$w"); put("width", w) })
    }

    private companion object {
        const val EXTRA_MATERIAL = "Extra material"
    }

    private fun JsonObjectBuilder.link(name: String, href: String) = putJsonObject(name) { put("href", href) }
    private fun JsonObjectBuilder.templated(name: String, href: String) = putJsonObject(name) { put("href", href); put("templated", href.contains('{')) }
}
