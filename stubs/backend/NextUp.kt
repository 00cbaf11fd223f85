// Stand-in for the next-up part of the backend's playback metadata: for an episode that a later episode of its
// series follows (the catalog's seasons in order), the next-up point near its end (the last 30 seconds, with a
// 10-second countdown) and the named links of the next episode (its metadata, programme and series), as
// PlaybackArea's metadata carries them. Computed from the catalog.
package backend

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class NextUp(private val catalog: Catalog) {

    /** The episode after [episodeId] in its series, or null for the last one, a programme or a channel. */
    fun next(episodeId: String): String? {
        val (_, series) = catalog.episode(episodeId) ?: return null
        val order = catalog.seasons(series).values.flatten().map { it.str("id")!! }
        return order.getOrNull(order.indexOf(episodeId) + 1)
    }

    /** PlaybackMetadataDto.InteractionPoints with the next-up point of an episode of [minutes] that has a next one. */
    fun interactionPoints(into: JsonObjectBuilder, episodeId: String, minutes: Int) {
        if (next(episodeId) == null) return
        into.putJsonObject("interactionPoints") {
            putJsonObject("nextUpPoint") {
                put("startTime", (minutes * 60 - CREDITS_SECONDS).toFloat())
                put("countDownDuration", COUNTDOWN_SECONDS)
                put("source", "catalog")
            }
        }
    }

    /** The named links of the next episode, in the metadata's links ("nextLinks") and its metadata link ("next"). */
    fun links(into: JsonObjectBuilder, episodeId: String) {
        val next = next(episodeId) ?: return
        val series = catalog.episode(next)!!.second.str("id")
        into.putJsonObject("next") { put("href", "/playback/metadata/program/$next") }
        into.putJsonArray("nextLinks") {
            add(buildJsonObject { put("name", "metadata"); put("href", "/playback/metadata/program/$next") })
            add(buildJsonObject { put("name", "program"); put("href", "/tv/catalog/programs/$next") })
            add(buildJsonObject { put("name", "series"); put("href", "/tv/catalog/series/$series") })
        }
    }

    private companion object {
        const val CREDITS_SECONDS = 30
        const val COUNTDOWN_SECONDS = 10
    }
}
