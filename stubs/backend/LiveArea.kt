// Stand-in for the app's backend, live area: the channel list of the channel selector
// (GET /tv/live/plugs, where a news region's channel replaces the channel it is a version of), the channels' programme
// guides (GET /tv/epg/{ids}?date=) and the live player's guide of its buffer (GET /tv/epgbuffer/{id}), computed from
// the catalog's channels and their daily schedules and from the clock (which entry is past, on air
// now or still to come).
package backend

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject


class LiveArea(private val catalog: Catalog) : Area {

    override fun answer(call: Call): Reply? {
        val seg = call.seg
        if (call.method != "GET" || seg.size != 3 || seg[0] != "tv") return null
        return when {
            seg[1] == "live" && seg[2] == "plugs" -> {
                // A news region's channel stands in the list for the channel it is a regional version of.
                val regional = catalog.root.list("newsRegions").find { it.str("id") == call.query["regionId"] }?.str("channelId")?.let(catalog::channel)
                Reply.json(JsonArray(catalog.channels.map { if (regional?.str("regionOf") == it.str("id")) regional!! else it }.map(::channelPlug)))
            }
            seg[1] == "epg" -> {
                val date = call.query["date"]?.let(LocalDate::parse)
                Reply.json(JsonArray(seg[2].split(',').mapNotNull(catalog::channel).map { guide(it, date) }))
            }
            // The live player's guide of its buffer (EpgEntryDto, the channel's day in UTC as the stream's).
            seg[1] == "epgbuffer" -> catalog.channel(seg[2])?.let { channel ->
                val today = OffsetDateTime.now(ZoneOffset.UTC).toLocalDate()
                Reply.json(JsonArray(schedule(channel, today).map { bufferEntry(channel, it) }))
            } ?: Reply.notFound("channel ${seg[2]}")
            else -> null
        }
    }

    /** One programme of the live buffer's guide (EpgEntryDto.ProgramEntry), with the Kantar ids of its stream. */
    private fun bufferEntry(channel: JsonObject, slot: Slot) = buildJsonObject {
        val id = slot.ref.substringAfter(':')
        put("type", "program")
        put("plannedStart", slot.start.toString())
        put("actualStart", slot.start.toString())
        put("relativeTimeType", 0)
        put("duration", Duration.between(slot.start, slot.end).toString())
        put("title", catalog.episode(id)?.first?.str("title") ?: catalog.program(id)!!.str("title"))
        put("programId", id)
        putJsonObject("kantar") { put("contentId", id); put("stream", "live/${channel.str("id")}") }
    }

    /** One channel of the selector (LiveChannelDto.Channel): its playback metadata and palette links. */
    private fun channelPlug(channel: JsonObject) = buildJsonObject {
        val id = channel.str("id")!!
        put("plugType", "channel")
        put("id", id)
        put("title", channel.str("title"))
        put("type", channel.str("type") ?: "regionalChannel")
        putJsonObject("_links") {
            putJsonObject("self") { put("href", "/playback/metadata/channel/$id") }
            putJsonObject("selrilix") { put("href", "/tv/channel/$id") }
        }
    }

    /**
     * A channel's guide (epg.ChannelEpg): the entries of [date]; without a date, today's (UTC) and
     * the first of tomorrow, so that what comes after the last programme of today is known.
     */
    private fun guide(channel: JsonObject, date: LocalDate?): JsonObject {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val slots = if (date != null) schedule(channel, date) else {
            val today = now.toLocalDate()
            schedule(channel, today) + schedule(channel, today.plusDays(1)).take(1)
        }
        return buildJsonObject {
            put("channelId", channel.str("id"))
            put("title", channel.str("title"))
            putJsonArray("transmissionGroups") {
                add(buildJsonObject {
                    put("entries", buildJsonArray { slots.forEach { add(entry(it, now)) } })
                })
            }
        }
    }

    private class Slot(val start: OffsetDateTime, val end: OffsetDateTime, val ref: String)

    /** A channel's schedule for one day (UTC): each slot runs until the next starts, the last until the first of the next day. */
    private fun schedule(channel: JsonObject, date: LocalDate): List<Slot> {
        val starts = channel.list("schedule").map { LocalTime.parse(it.str("start")) to it.str("ref")!! }.sortedBy { it.first }
        return starts.mapIndexed { i, (start, ref) ->
            val end = starts.getOrNull(i + 1)?.let { date.atTime(it.first) } ?: date.plusDays(1).atTime(starts[0].first)
            Slot(date.atTime(start).atOffset(ZoneOffset.UTC), end.atOffset(ZoneOffset.UTC), ref)
        }
    }

    /** One guide entry (epg.EpgEntry.ProgramItem, "program" or "episode"), its timeline from [now]. */
    private fun entry(slot: Slot, now: OffsetDateTime) = buildJsonObject {
        val (kind, id) = slot.ref.split(':', limit = 2).let { it[0] to it[1] }
        val episode = if (kind == "episode") catalog.episode(id) else null
        val item = episode?.first ?: catalog.program(id)!!
        val series = episode?.second
        put("type", if (episode != null) "episode" else "program")
        put(
            "timeline",
            when {
                !slot.end.isAfter(now) -> "past"
                slot.start.isAfter(now) -> "future"
                else -> "present"
            },
        )
        putJsonObject("start") { put("planned", slot.start.toString()); put("actual", slot.start.toString()) }
        putJsonObject("end") { put("planned", slot.end.toString()); put("actual", slot.end.toString()) }
        put("title", series?.let { "${it.str("title")}: ${item.str("title")}" } ?: item.str("title"))
        (item.str("description") ?: series?.str("description"))?.let { put("description", it) }
        val length = Duration.between(slot.start, slot.end)
        putJsonObject("duration") { put("iso8601", length.toString()); put("displayValue", "${length.toMinutes()} min") }
        putJsonArray("posterImages") {
            add(buildJsonObject { put("url", "$BASE/images/program/$id?width=320"); put("width", 320) })
        }
        putJsonObject("category") { put("id", kind); put("displayValue", kind) }
        put("availableAs", "live")
        put("programId", id)
        series?.let { put("seriesId", it.str("id")) }
    }
}
