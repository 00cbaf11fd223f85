// Stand-in for the app's backend, the calls that resolve links from outside the app, computed from the catalog:
//   GET /tv/catalog/programsContext/{id}   where a programme stands (ProgramContextApi): its own link, and for an
//                                          episode its series and season; an unknown id answers 404
//   GET /tv/sharelinks/se?v=&ss=&s=&autoplay=&t=
//                                          what a share link (tv.renrolor.no/se?...) opens (ShareLinksApi and
//                                          ShareLinkApi): v a programme or an episode, ss a series, s a season
//                                          (number) of it; autoplay and t (an ISO duration) are handed back as
//                                          the link's autoplay and start time. The type names the content's kind
//                                          (singleProgram, standardInstalment, standardSeason, standardSeries); a
//                                          code that names nothing in the catalog answers 404
package backend

import java.time.Duration
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class LinksArea(private val catalog: Catalog) : Area {
    override fun answer(call: Call): Reply? {
        if (call.method != "GET") return null
        val seg = call.seg
        return when {
            seg.size == 4 && seg[0] == "tv" && seg[1] == "catalog" && seg[2] == "programsContext" ->
                context(seg[3])?.let { Reply.json(it) } ?: Reply.notFound("program ${seg[3]}")
            seg == listOf("tv", "sharelinks", "se") ->
                shareLink(call.query)?.let { Reply.json(it) } ?: Reply.notFound("share link ${call.query}")
            else -> null
        }
    }

    /** ProgramsContextDto: the programme's links; an episode's series and season besides. */
    private fun context(id: String): JsonObject? {
        val episode = catalog.episode(id)
        if (episode == null && catalog.program(id) == null) return null
        return buildJsonObject {
            putJsonObject("_links") {
                link("self", "/tv/catalog/programsContext/$id")
                link("programs", "/tv/catalog/programs/$id")
                if (episode != null) {
                    val (ep, series) = episode
                    seriesLinks(series, ep.int("season") ?: 1)
                }
            }
        }
    }

    /** ShareLinksDto / ShareLinkDto (one body serves both readers): the kind, the ids, and the links of the content. */
    private fun shareLink(query: Map<String, String>): JsonObject? {
        val autoplay = query["autoplay"] == "true"
        val startTime = query["t"]?.let { t -> runCatching { Duration.parse(t) }.getOrNull()?.let { t to it } }
        val code = query["v"]
        val series = query["ss"]?.let(catalog::seriesById)
        return when {
            code != null && catalog.program(code) != null -> buildJsonObject {
                put("type", "singleProgram")
                put("prfId", code)
                put("autoplay", autoplay)
                startTime(startTime)
                putJsonObject("_links") {
                    link("self", "/tv/sharelinks/se?v=$code")
                    link("programs", "/tv/catalog/programs/$code")
                }
            }
            code != null -> {
                val (ep, s) = catalog.episode(code) ?: return null
                val season = ep.int("season") ?: 1
                buildJsonObject {
                    put("type", "standardInstalment")
                    put("prfId", code)
                    put("urlFriendlySeriesId", s.str("id"))
                    put("seasonId", season.toString())
                    put("seasonNumber", season)
                    put("episodeNumber", ep.int("number"))
                    put("autoplay", autoplay)
                    startTime(startTime)
                    putJsonObject("_links") {
                        link("self", "/tv/sharelinks/se?v=$code")
                        link("programs", "/tv/catalog/programs/$code")
                        seriesLinks(s, season)
                    }
                }
            }
            series != null -> {
                val id = series.str("id")!!
                val season = query["s"]?.let { s -> s.toIntOrNull()?.takeIf { it in catalog.seasons(series) } ?: return null }
                buildJsonObject {
                    put("type", if (season != null) "standardSeason" else "standardSeries")
                    put("urlFriendlySeriesId", id)
                    if (season != null) {
                        put("seasonId", season.toString())
                        put("seasonNumber", season)
                    }
                    put("autoplay", autoplay)
                    startTime(null)
                    putJsonObject("_links") {
                        link("self", "/tv/sharelinks/se?ss=$id")
                        if (season != null) seriesLinks(series, season) else link("series", "/tv/catalog/series/$id")
                    }
                }
            }
            else -> null
        }
    }

    /** The series link and the season link (a titled link: its name, its title). */
    private fun JsonObjectBuilder.seriesLinks(series: JsonObject, season: Int) {
        val id = series.str("id")!!
        putJsonObject("series") { put("name", id); put("href", "/tv/catalog/series/$id"); put("title", series.str("title")) }
        putJsonObject("season") { put("name", season.toString()); put("href", "/tv/catalog/series/$id/seasons/$season"); put("title", "Season $season") }
    }

    private fun JsonObjectBuilder.startTime(startTime: Pair<String, Duration>?) {
        if (startTime == null) {
            put("startTime", JsonNull)
            return
        }
        val (text, duration) = startTime
        putJsonObject("startTime") {
            put("time", text)
            put("timeInSeconds", duration.seconds)
            put("shortTime", "%d:%02d".format(duration.toMinutes(), duration.seconds % 60))
        }
    }

    private fun JsonObjectBuilder.link(name: String, href: String) = putJsonObject(name) { put("href", href) }
}
