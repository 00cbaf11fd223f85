// Stand-in for the app's backend, playback area: the debug menu's test streams, the playback metadata of programmes, episodes,
// clips (the catalog's "clips", such as the welcome video's) and channels, the manifest each metadata names, and the stream that manifest names. The stream is a
// DASH presentation written here: an MPD and fragmented-MP4 segments of H.264 video (every frame a
// picture of uncompressed macroblocks in the item's colour), no DRM. Everything is computed from
// the catalog: durations, titles, age limits and the gates (geoBlocked, eeaOnly, availableFrom,
// availableTo) an item carries.
package backend

import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject


/** Seconds of video per segment, and frames per segment. */
private const val SEGMENT_SECONDS = 2
private const val FRAMES_PER_SEGMENT = 2

class PlaybackArea(private val catalog: Catalog, private val login: LoginArea) : Area {
    private val nextUp = NextUp(catalog)

    override fun answer(call: Call): Reply? {
        val seg = call.seg
        // The debug menu's test streams: the catalog's programmes, each with its stream and its metadata.
        if (call.method == "GET" && seg == listOf("playback", "debug", "teststreams")) return Reply.json(buildJsonObject {
            putJsonArray("streams") {
                catalog.programs.forEach { p ->
                    add(buildJsonObject {
                        put("description", p.str("title")); put("streamUri", "$BASE/playback/stream/program/${p.str("id")}/manifest.mpd")
                        put("metadataUri", "/playback/metadata/program/${p.str("id")}")
                    })
                }
            }
        })
        if (call.method != "GET" || seg.size < 4 || seg[0] != "playback" || seg[2] !in setOf("program", "channel", "clip")) return null
        val kind = seg[2]
        val id = seg[3]
        val item = item(kind, id) ?: return Reply.notFound("$kind $id").also { println("Stand-in playback: ${call.path} -> 404") }
        return when {
            seg.size == 4 && seg[1] == "metadata" -> Reply.json(metadata(item, call.query["ageRestriction"], login.resident(call)))
            seg.size == 4 && seg[1] == "manifest" ->
                if (nonPlayable(item, call.query["parentalRatings"], login.resident(call)) == null) Reply.json(manifest(item))
                else Reply.notFound("no manifest for $kind $id")
            seg.size == 5 && seg[1] == "stream" && seg[4] == "manifest.mpd" ->
                Reply(200, mpd(item).toByteArray(), "application/dash+xml")
            seg.size == 5 && seg[1] == "stream" && seg[4] == "init.mp4" -> Reply(200, Mp4.init(), "video/mp4")
            seg.size == 5 && seg[1] == "stream" && seg[4].startsWith("subtitles-") && seg[4].endsWith(".vtt") ->
                subtitles(item).find { it.str("lang") == seg[4].removePrefix("subtitles-").removeSuffix(".vtt") }
                    ?.let { Reply(200, vtt(item, it.str("label")!!).toByteArray(), "text/vtt") } ?: Reply.notFound("subtitles ${seg[4]}")
            seg.size == 5 && seg[1] == "stream" && seg[4].endsWith(".m4s") ->
                seg[4].removeSuffix(".m4s").toLongOrNull()?.takeIf { it >= 1 }
                    ?.let { Reply(200, Mp4.segment(it, item.color), "video/iso.segment") }
                    ?: Reply.notFound("segment ${seg[4]}")
            else -> null
        }?.also { println("Stand-in playback: ${call.path} -> ${it.status}") }
    }

    /** A programme, an episode (with its series) or a channel, as the playback calls see it. */
    private class Item(
        val kind: String,
        val id: String,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val minutes: Int,
        val ageLimit: Int,
        val color: String,
        val seriesId: String?,
        val gates: JsonObject,
    )

    private fun item(kind: String, id: String): Item? = when (kind) {
        "channel" -> catalog.channel(id)?.let { c ->
            Item(kind, id, c.str("title")!!, null, null, 24 * 60, 0, c.str("color")!!, null, c)
        }
        "clip" -> catalog.root.list("clips").find { it.str("id") == id }?.let { c ->
            Item(kind, id, c.str("title")!!, null, c.str("description"), c.int("durationMinutes") ?: 1, 0, c.str("color")!!, null, c)
        }
        else -> catalog.program(id)?.let { p ->
            Item(kind, id, p.str("title")!!, null, p.str("description"), p.int("durationMinutes") ?: 30, p.int("ageLimit") ?: 0, p.str("color")!!, null, p)
        } ?: catalog.episode(id)?.let { (e, s) ->
            Item(
                kind, id, s.str("title")!!, "S${e.int("season")} E${e.int("number")}: ${e.str("title")}", s.str("description"),
                e.int("durationMinutes") ?: 30, s.int("ageLimit") ?: 0, s.str("color")!!, s.str("id"), e,
            )
        }
    }

    private fun JsonObject.flag(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull == true
    private fun JsonObject.time(key: String) = str(key)?.let(OffsetDateTime::parse)

    /** Why [item] does not play for a viewer of [ageRestriction] (digits of the profile's restriction), or null when it plays; [resident]: the viewer's residency is confirmed. */
    private fun nonPlayable(item: Item, ageRestriction: String?, resident: Boolean): Pair<String, String>? {
        val type = if (item.kind == "channel") "Channel" else "Program"
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val age = profileAge(ageRestriction)
        return when {
            item.gates.time("availableFrom")?.isAfter(now) == true ->
                "ProgramRightsHasNotStarted" to "${item.title} is available from ${item.gates.str("availableFrom")}."
            item.gates.time("availableTo")?.isBefore(now) == true ->
                "ProgramRightsHasExpired" to "${item.title} is no longer available."
            item.gates.flag("geoBlocked") -> "${type}IsGeoblocked" to "${item.title} can only be watched in Norway."
            age != null && item.ageLimit > age ->
                "${type}ExceedsProfileRestrictions" to "${item.title} is rated ${item.ageLimit}, above this profile's limit."
            item.gates.flag("eeaOnly") && !resident ->
                "${type}AvailableWithNorwegianResidentClaim" to "${item.title} needs you to confirm that you live in Norway."
            else -> null
        }
    }

    /** PlaybackMetadataDto: playability, availability, age rating, titles and the manifest link. */
    private fun metadata(item: Item, ageRestriction: String?, resident: Boolean): JsonObject {
        val blocked = nonPlayable(item, ageRestriction, resident)
        val live = item.kind == "channel"
        return buildJsonObject {
            put("id", item.id)
            put("playability", if (blocked == null) "playable" else "nonPlayable")
            if (blocked == null) putJsonObject("playable") { put("resolve", "$BASE/playback/manifest/${item.kind}/${item.id}") }
            else putJsonObject("nonPlayable") {
                put("reason", blocked.first)
                put("messageType", blocked.first)
                put("endUserMessage", blocked.second)
                if (blocked.first.endsWith("NorwegianResidentClaim")) putJsonObject("userAction") {
                    put("action", "claimResidency"); put("label", "I live in Norway")
                }
            }
            put("streamingMode", if (live) "live" else "onDemand")
            put("duration", Duration.ofMinutes(item.minutes.toLong()).toString())
            putJsonObject("availability") {
                item.gates.time("availableFrom")?.takeIf { it.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) }?.let { put("information", "coming") }
                put("isGeoBlocked", item.gates.flag("geoBlocked"))
                putJsonObject("onDemand") {
                    put("from", item.gates.str("availableFrom"))
                    put("to", item.gates.str("availableTo"))
                    put("hasRightsNow", blocked?.first?.startsWith("ProgramRights") != true)
                }
                if (live) putJsonObject("live") { put("type", "channel"); put("isOngoing", true) }
            }
            putJsonObject("legalAge") {
                putJsonObject("body") {
                    putJsonObject("rating") {
                        put("code", if (item.ageLimit == 0) "A" else item.ageLimit.toString())
                        put("displayValue", if (item.ageLimit == 0) "A" else item.ageLimit.toString())
                        put("displayAge", if (item.ageLimit == 0) "For all" else "${item.ageLimit}+")
                    }
                    put("status", "rated")
                }
            }
            putJsonObject("preplay") {
                putJsonObject("titles") { put("title", item.title); put("subtitle", item.subtitle) }
                put("description", item.description)
                putJsonObject("poster") {
                    putJsonArray("images") {
                        for (w in listOf(320, 960)) add(buildJsonObject {
                            put("url", "$BASE/images/${if (live) "channel" else "program"}/${item.id}?width=$w"); put("pixelWidth", w)
                        })
                    }
                }
                putJsonArray("indexPoints") {}
            }
            put("displayAspectRatio", "4:3")
            if (item.seriesId != null) nextUp.interactionPoints(this, item.id, item.minutes)
            // The end of a programme, or of an episode that no later one follows, offers its recommendations
            // (ProgramArea's recommendnext), 30 seconds before it ends.
            if (recommendsNext(item)) putJsonObject("interactionPoints") {
                putJsonObject("recommendNextPoint") { put("startTime", (item.minutes * 60 - 30).toFloat()) }
            }
            putJsonObject("_links") {
                putJsonObject("self") { put("href", "/playback/metadata/${item.kind}/${item.id}") }
                if (blocked == null) putJsonArray("manifests") {
                    add(buildJsonObject { put("name", "default"); put("href", "/playback/manifest/${item.kind}/${item.id}") })
                }
                item.seriesId?.let { putJsonObject("series") { put("href", "/tv/catalog/series/$it") } }
                if (item.seriesId != null) nextUp.links(this, item.id)
                if (recommendsNext(item)) putJsonObject("recommendNext") {
                    put("href", "/tv/catalog/programs/${item.id}/recommendnext" + (profileAge(ageRestriction)?.let { "?ageRestriction=$it" } ?: ""))
                }
                // Where the player reports the position (MyContentArea stores it per profile).
                // A channel's guide of the live buffer's day, whose programmes the player measures in turn.
                if (item.kind == "channel") putJsonObject("epgBuffer") { put("href", "/tv/epgbuffer/${item.id}") }
                if (item.kind == "program") putJsonObject("progress") { put("href", "/tv/userdata/{userId}/progress/program/${item.id}"); put("templated", true) }
            }
        }
    }

    private fun recommendsNext(item: Item) =
        item.kind == "program" && (catalog.program(item.id) != null || item.seriesId != null && nextUp.next(item.id) == null)

    /** PlaybackManifestDto: the one unencrypted DASH asset of the item and its statistics. */
    private fun manifest(item: Item) = buildJsonObject {
        put("id", item.id)
        put("streamingMode", if (item.kind == "channel") "live" else "onDemand")
        putJsonObject("playable") {
            putJsonArray("assets") {
                add(buildJsonObject {
                    put("url", "$BASE/playback/stream/${item.kind}/${item.id}/manifest.mpd")
                    put("encryptionScheme", "none")
                })
            }
            putJsonArray("subtitles") {}
        }
        putJsonObject("statistics") {
            putJsonObject("snowplow") { put("source", "catalog") }
            // Kantar's measurement of the stream: a channel as live (the player measures each programme of its guide),
            // a programme or episode on demand, its length in seconds.
            putJsonObject("kantar") {
                put("trackingType", if (item.kind == "channel") "live" else "onDemand")
                put("site", "example-tv")
                put("contentType", if (item.kind == "channel") "live" else "ondemand")
                put("duration", if (item.kind == "channel") 0 else item.minutes * 60)
                put("stream", "${if (item.kind == "channel") "live" else "od"}/${item.id}")
                put("contentId", item.id)
            }
            // NPAW's view of the item (the player's video options).
            putJsonObject("qualityOfExperience") {
                put("clientName", "example-tv/android-tv")
                put("cdnName", "stand-in")
                put("assetType", if (item.kind == "channel") "live" else "onDemand")
                put("correlationId", "${item.kind}-${item.id}")
                put("npawCdnName", "STANDIN")
                put("title", item.subtitle?.let { "${item.title}: $it" } ?: item.title)
                put("live", item.kind == "channel")
                put("mediaId", item.id)
                if (item.kind == "channel") put("channelId", item.id)
                putJsonObject("npawCustomDimensions") { put("contentCategory", item.kind) }
            }
        }
    }

    /** The subtitle tracks (lang, label) that the catalog gives a programme or an episode's series. */
    private fun subtitles(item: Item): List<JsonObject> =
        if (item.kind == "channel") emptyList() else (item.seriesId?.let(catalog::seriesById) ?: catalog.program(item.id))?.list("subtitles").orEmpty()

    /** A WebVTT track over the item's duration: every ten seconds a cue naming the item, the track and the time. */
    private fun vtt(item: Item, label: String) = buildString {
        append("WEBVTT\n\n")
        fun t(s: Int) = "%02d:%02d:%02d.000".format(s / 3600, s / 60 % 60, s % 60)
        for (s in 0 until item.minutes * 60 step 10) append("${t(s)} --> ${t(s + 10)}\n${item.subtitle ?: item.title} ($label) ${s / 60}:%02d\n\n".format(s % 60))
    }

    /**
     * The MPD: one video representation in segments of SEGMENT_SECONDS. A programme's lasts as long
     * as the catalog says; a channel's is live, its segments numbered from the start of today (UTC).
     */
    private fun mpd(item: Item): String {
        val seconds = item.minutes * 60
        val representation = """
            |    <AdaptationSet id="0" contentType="video" mimeType="video/mp4" segmentAlignment="true" startWithSAP="1">
            |      <Representation id="video" codecs="avc1.42C01E" width="${Mp4.WIDTH}" height="${Mp4.HEIGHT}" frameRate="${FRAMES_PER_SEGMENT}/${SEGMENT_SECONDS}" bandwidth="40000">
            |        <SegmentTemplate timescale="1000" duration="${SEGMENT_SECONDS * 1000}" startNumber="1" initialization="init.mp4" media="${'$'}Number${'$'}.m4s"/>
            |      </Representation>
            |    </AdaptationSet>""".trimMargin() + subtitles(item).mapIndexed { i, t ->
            """
            |    <AdaptationSet id="${i + 1}" contentType="text" mimeType="text/vtt" lang="${t.str("lang")}">
            |      <Label>${t.str("label")}</Label>
            |      <Representation id="text-${t.str("lang")}" bandwidth="100"><BaseURL>subtitles-${t.str("lang")}.vtt</BaseURL></Representation>
            |    </AdaptationSet>""".trimMargin()
        }.joinToString("")
        val presentation = if (item.kind == "channel") {
            val start = LocalDate.now(ZoneOffset.UTC).atStartOfDay().atOffset(ZoneOffset.UTC)
            val now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)
            """type="dynamic" availabilityStartTime="${start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)}" """ +
                """publishTime="${now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)}" minimumUpdatePeriod="PT1M" """ +
                """timeShiftBufferDepth="PT2H" suggestedPresentationDelay="PT6S""""
        } else {
            """type="static" mediaPresentationDuration="PT${seconds}S""""
        }
        return """
            |<?xml version="1.0" encoding="UTF-8"?>
            |<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" profiles="urn:mpeg:dash:profile:isoff-live:2011" minBufferTime="PT2S" $presentation>
            |  <Period id="0" start="PT0S">
            |$representation
            |  </Period>
            |</MPD>
            |""".trimMargin()
    }
}

/**
 * Fragmented MP4 of H.264 baseline video, WIDTH x HEIGHT, every frame an IDR picture whose
 * macroblocks are sent uncompressed (I_PCM) in one colour.
 */
private object Mp4 {
    const val WIDTH = 64
    const val HEIGHT = 48
    private const val TIMESCALE = 1000
    private const val FRAME_MS = SEGMENT_SECONDS * 1000 / FRAMES_PER_SEGMENT

    private val sps = H264.nal(3, 7) {
        bits(66, 8); bits(0xC0, 8); bits(30, 8) // baseline profile, constrained, level 3.0
        ue(0) // seq_parameter_set_id
        ue(0) // log2_max_frame_num_minus4
        ue(2) // pic_order_cnt_type
        ue(1) // max_num_ref_frames
        bits(0, 1) // gaps_in_frame_num_value_allowed_flag
        ue(WIDTH / 16 - 1); ue(HEIGHT / 16 - 1)
        bits(1, 1); bits(1, 1); bits(0, 1); bits(0, 1) // frame_mbs_only, direct_8x8, no cropping, no VUI
    }

    private val pps = H264.nal(3, 8) {
        ue(0); ue(0) // pic_parameter_set_id, seq_parameter_set_id
        bits(0, 1); bits(0, 1) // CAVLC, no bottom_field_pic_order
        ue(0); ue(0); ue(0) // one slice group, one reference in each list
        bits(0, 1); bits(0, 2) // no weighted prediction
        se(0); se(0); se(0) // pic_init_qp, pic_init_qs, chroma_qp_index_offset
        bits(1, 1); bits(0, 1); bits(0, 1) // deblocking control present, no constrained intra, no redundant pic cnt
    }

    /** One IDR picture in [rgb]: a slice of I_PCM macroblocks. */
    private fun frame(rgb: Int, idrPicId: Int): ByteArray {
        val r = (rgb shr 16) and 0xFF; val g = (rgb shr 8) and 0xFF; val b = rgb and 0xFF
        // BT.601 studio range, kept clear of 0 so that the samples need no emulation prevention.
        val y = (16 + (65.738 * r + 129.057 * g + 25.064 * b) / 256).toInt()
        val cb = (128 + (-37.945 * r - 74.494 * g + 112.439 * b) / 256).toInt()
        val cr = (128 + (112.439 * r - 94.154 * g - 18.285 * b) / 256).toInt()
        return H264.nal(3, 5) {
            ue(0); ue(7); ue(0) // first_mb_in_slice, I slice, pps id
            bits(0, 4) // frame_num
            ue(idrPicId)
            bits(0, 1); bits(0, 1) // no_output_of_prior_pics, long_term_reference
            se(0) // slice_qp_delta
            ue(1) // deblocking off
            repeat((WIDTH / 16) * (HEIGHT / 16)) {
                ue(25) // mb_type I_PCM
                align()
                repeat(256) { bits(y, 8) }
                repeat(64) { bits(cb, 8) }
                repeat(64) { bits(cr, 8) }
            }
        }
    }

    fun init(): ByteArray = Box.out {
        box("ftyp") { ascii("iso6"); u32(0); ascii("iso6"); ascii("dash"); ascii("avc1") }
        box("moov") {
            full("mvhd", 0, 0) {
                u32(0); u32(0); u32(TIMESCALE); u32(0); u32(0x00010000); u16(0x0100); zeros(10); matrix(); zeros(24); u32(2)
            }
            box("trak") {
                full("tkhd", 0, 3) {
                    u32(0); u32(0); u32(1); u32(0); u32(0); zeros(8); u16(0); u16(0); u16(0); u16(0); matrix()
                    u32(WIDTH shl 16); u32(HEIGHT shl 16)
                }
                box("mdia") {
                    full("mdhd", 0, 0) { u32(0); u32(0); u32(TIMESCALE); u32(0); u16(0x55C4); u16(0) }
                    full("hdlr", 0, 0) { u32(0); ascii("vide"); zeros(12); ascii("Video"); u8(0) }
                    box("minf") {
                        full("vmhd", 0, 1) { zeros(8) }
                        box("dinf") { full("dref", 0, 0) { u32(1); full("url ", 0, 1) {} } }
                        box("stbl") {
                            full("stsd", 0, 0) {
                                u32(1)
                                box("avc1") {
                                    zeros(6); u16(1); zeros(16); u16(WIDTH); u16(HEIGHT)
                                    u32(0x00480000); u32(0x00480000); u32(0); u16(1); zeros(32); u16(0x0018); u16(0xFFFF)
                                    box("avcC") {
                                        u8(1); u8(66); u8(0xC0); u8(30); u8(0xFF); u8(0xE1)
                                        u16(sps.size); bytes(sps); u8(1); u16(pps.size); bytes(pps)
                                    }
                                }
                            }
                            full("stts", 0, 0) { u32(0) }
                            full("stsc", 0, 0) { u32(0) }
                            full("stsz", 0, 0) { u32(0); u32(0) }
                            full("stco", 0, 0) { u32(0) }
                        }
                    }
                }
            }
            box("mvex") { full("trex", 0, 0) { u32(1); u32(1); u32(0); u32(0); u32(0) } }
        }
    }

    /** Media segment [number] (from 1): FRAMES_PER_SEGMENT pictures in [color] (#RRGGBB). */
    fun segment(number: Long, color: String): ByteArray {
        val rgb = color.removePrefix("#").toInt(16)
        // Consecutive IDR pictures differ in idr_pic_id; each sample is one length-prefixed NAL.
        val samples = List(FRAMES_PER_SEGMENT) { i -> frame(rgb, i % 2) }.map { nal -> Box.out { u32(nal.size); bytes(nal) } }
        fun moof(dataOffset: Int) = Box.out {
            box("moof") {
                full("mfhd", 0, 0) { u32(number.toInt()) }
                box("traf") {
                    full("tfhd", 0, 0x020000) { u32(1) }
                    full("tfdt", 1, 0) { u64((number - 1) * SEGMENT_SECONDS * TIMESCALE) }
                    full("trun", 0, 0x000701) {
                        u32(samples.size); u32(dataOffset)
                        for (s in samples) { u32(FRAME_MS); u32(s.size); u32(0x02000000) }
                    }
                }
            }
        }
        val moofSize = moof(0).size
        return Box.out {
            bytes(moof(moofSize + 8))
            box("mdat") { samples.forEach { bytes(it) } }
        }
    }
}

/** ISO base media boxes, written big-endian. */
private class Box {
    private val out = ByteArrayOutputStream()

    fun u8(v: Int) = out.write(v and 0xFF)
    fun u16(v: Int) { u8(v shr 8); u8(v) }
    fun u32(v: Int) { u16(v shr 16); u16(v) }
    fun u64(v: Long) { u32((v shr 32).toInt()); u32(v.toInt()) }
    fun zeros(n: Int) = repeat(n) { u8(0) }
    fun ascii(s: String) = out.write(s.toByteArray(Charsets.US_ASCII))
    fun bytes(b: ByteArray) = out.write(b)

    /** The unity matrix of mvhd and tkhd. */
    fun matrix() = listOf(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000).forEach(::u32)

    fun box(type: String, body: Box.() -> Unit) {
        val content = out(body)
        u32(content.size + 8); ascii(type); bytes(content)
    }

    fun full(type: String, version: Int, flags: Int, body: Box.() -> Unit) =
        box(type) { u8(version); u8(flags shr 16); u16(flags); body() }

    companion object {
        fun out(body: Box.() -> Unit): ByteArray = Box().apply(body).out.toByteArray()
    }
}

/** An H.264 NAL unit written bit by bit, with emulation prevention. */
private class H264 {
    private val rbsp = ByteArrayOutputStream()
    private var current = 0
    private var used = 0

    fun bits(value: Int, count: Int) {
        for (i in count - 1 downTo 0) {
            current = (current shl 1) or ((value shr i) and 1)
            if (++used == 8) { rbsp.write(current); current = 0; used = 0 }
        }
    }

    /** Exp-Golomb unsigned. */
    fun ue(value: Int) {
        val v = value + 1
        val length = 32 - Integer.numberOfLeadingZeros(v)
        bits(0, length - 1); bits(v, length)
    }

    /** Exp-Golomb signed. */
    fun se(value: Int) = ue(if (value > 0) 2 * value - 1 else -2 * value)

    fun align() { while (used != 0) bits(0, 1) }

    companion object {
        fun nal(refIdc: Int, type: Int, body: H264.() -> Unit): ByteArray {
            val w = H264().apply(body)
            w.bits(1, 1); w.align() // rbsp_trailing_bits
            val out = ByteArrayOutputStream()
            out.write((refIdc shl 5) or type)
            var zeros = 0
            for (b in w.rbsp.toByteArray()) {
                val v = b.toInt() and 0xFF
                if (zeros >= 2 && v <= 3) { out.write(3); zeros = 0 }
                out.write(v)
                zeros = if (v == 0) zeros + 1 else 0
            }
            return out.toByteArray()
        }
    }
}
