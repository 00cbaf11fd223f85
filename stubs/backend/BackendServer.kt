// Stand-in for the app's backend for local runs and tests (the `localTest` environment, hosts
// http://localhost:8000). Every answer is computed from the catalog file catalog.json; nothing
// here talks to a real service.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

const val DEFAULT_PORT = 8000
const val BASE = "http://localhost:8000"

/** A profile's age restriction as the app sends it (the catalog's "ageRestriction"): only its digits count. */
fun profileAge(ageRestriction: String?): Int? = ageRestriction?.filter(Char::isDigit)?.toIntOrNull()

/** Starts the stand-in backend on localhost:[port], serving [catalog] (by default catalog.json). */
fun start(port: Int = DEFAULT_PORT, catalog: Catalog = Catalog.load()): HttpServer {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val routes = Routes(catalog)
    server.createContext("/") { exchange -> routes.handle(exchange) }
    server.start()
    return server
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: DEFAULT_PORT
    start(port)
    println("Stand-in backend on http://localhost:$port")
}

/** An HTTP answer: status, content type, body and any further headers (a redirect's Location). */
class Reply(val status: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json", val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun json(element: JsonElement, status: Int = 200) = Reply(status, element.toString().toByteArray())
        fun notFound(what: String) = json(buildJsonObject { put("error", "not found: $what") }, 404)
    }
}

/** The catalog file, read once. */
class Catalog(val root: JsonObject) {
    val programs: List<JsonObject> = root.list("programs")
    val series: List<JsonObject> = root.list("series")
    val channels: List<JsonObject> = root.list("channels")
    val pages: List<JsonObject> = root.list("pages")
    val colors: JsonObject = root["colors"]!!.jsonObject

    fun program(id: String) = programs.find { it.str("id") == id }
    fun seriesById(id: String) = series.find { it.str("id") == id }
    /** A channel of the list, or a news region's version of one (the catalog's "regionalChannels"). */
    fun channel(id: String) = channels.find { it.str("id") == id } ?: root.list("regionalChannels").find { it.str("id") == id }

    /** The episode with this id, together with the series it belongs to. */
    fun episode(id: String): Pair<JsonObject, JsonObject>? =
        series.firstNotNullOfOrNull { s -> s.list("episodes").find { it.str("id") == id }?.let { it to s } }

    /** A page, or a subpage of it when [subpageId] is given. */
    fun page(pageId: String, subpageId: String? = null): JsonObject? {
        val page = pages.find { it.str("id") == pageId } ?: return null
        return if (subpageId == null) page else page.list("subpages").find { it.str("id") == subpageId }
    }

    /** Seasons are not stored: they are the distinct season numbers of the series' episodes. */
    fun seasons(series: JsonObject): Map<Int, List<JsonObject>> =
        series.list("episodes").groupBy { it.int("season") ?: 1 }.toSortedMap()
            .mapValues { (_, eps) -> eps.sortedBy { it.int("number") ?: 0 } }

    companion object {
        /** Reads catalog.json from the classpath, falling back to stubs/backend/catalog.json. */
        fun load(): Catalog {
            val text = Catalog::class.java.classLoader.getResourceAsStream("catalog.json")
                ?.use { it.readBytes().decodeToString() }
                ?: Catalog::class.java.getResourceAsStream("/backend/catalog.json")?.use { it.readBytes().decodeToString() }
                ?: listOf("stubs/backend/catalog.json", "catalog.json").map(::File).first { it.isFile }.readText()
            return Catalog(Json.parseToJsonElement(text).jsonObject)
        }
    }
}

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
fun JsonObject.list(key: String): List<JsonObject> =
    (this[key] as? JsonArray)?.map { it.jsonObject } ?: emptyList()

/** One request as the areas see it: method, path without the palette prefix, its segments, query and body. */
class Call(val method: String, val path: String, val seg: List<String>, val query: Map<String, String>, val body: String, val exchange: HttpExchange)

/** The calls of one area of the backend (sign-in, playback, search, ...): its answer, or null when the call is not its own. */
fun interface Area {
    fun answer(call: Call): Reply?
}

/** Maps request paths to answers. Unknown ids give 404. */
class Routes(private val catalog: Catalog) {
    private val areas: List<Area> = areas(catalog)

    fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: Exception) {
            Reply.json(buildJsonObject { put("error", e.toString()) }, 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private fun route(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        // The palette host of localTest carries a "/selrilix/" path; paths under it are served too.
        val path = exchange.requestURI.path.removePrefix("/selrilix").trimEnd('/')
        val query = parseQuery(exchange.requestURI.rawQuery)
        val age = query["age"]?.toIntOrNull()
        val seg = path.split('/').filter { it.isNotEmpty() }
        val call = Call(method, path, seg, query, exchange.requestBody.readBytes().decodeToString(), exchange)
        areas.firstNotNullOfOrNull { it.answer(call) }?.let { return it }

        return when {
            // Pages (PagesApi)
            method == "GET" && path == "/v4.5/pages" -> Reply.json(pagesList())
            method == "GET" && seg.size in 3..4 && seg[0] == "v4.5" && (seg[1] == "pages" || seg[1] == "personalised-pages") ->
                page(seg[2], seg.getOrNull(3), age, personalised = seg[1] == "personalised-pages")
            method == "GET" && seg.size == 3 && seg[0] == "v4.5" && seg[1] == "plugs" ->
                plug(seg[2])?.let { Reply.json(it) } ?: Reply.notFound("plug ${seg[2]}")
            method == "GET" && path == "/v4.5/live" -> Reply.json(buildJsonObject { put("plugs", livePlugs(age)) })

            // Palettes (SelrilixApi / SelrilixService)
            method == "GET" && path == "/tv/default" -> Reply.json(defaultColors())
            method == "GET" && seg.size == 3 && seg[0] == "tv" && seg[1] in setOf("program", "series", "channel") ->
                colorOf(seg[1], seg[2])?.let { Reply.json(palette(it)) } ?: Reply.notFound("${seg[1]} ${seg[2]}")

            // Plain images in an entity's colour, for the image urls in the answers above
            method == "GET" && seg.size == 3 && seg[0] == "images" -> image(seg[1], seg[2], query["width"]?.toIntOrNull() ?: 320)

            else -> Reply.notFound("$method $path")
        }
    }

    // ---- pages ----

    private fun pagesList(): JsonElement = buildJsonObject {
        putJsonArray("pages") {
            for (p in catalog.pages.filter { it.str("id") != PagesArea.FRONT_PAGE }) add(buildJsonObject {
                put("id", p.str("id"))
                put("title", p.str("title"))
                put("image", pageImage("page", p.str("id")!!))
                putJsonArray("subpages") {
                    for (s in p.list("subpages")) add(buildJsonObject { put("id", s.str("id")); put("title", s.str("title")) })
                }
            })
        }
    }

    /**
     * A page assembled from its catalog entry: each section lists plug refs (fetched one by one from
     * /v4.5/plugs/{ref}) and, under "included", the plugs themselves. Plugs above [age] are left out.
     */
    private fun page(pageId: String, subpageId: String?, age: Int?, personalised: Boolean): Reply {
        val page = catalog.page(pageId, subpageId) ?: return Reply.notFound("page $pageId${subpageId?.let { "/$it" } ?: ""}")
        val parent = catalog.page(pageId)!!
        val sections = page.list("sections").mapNotNull { section ->
            // A section that the app fills itself (such as "myContent", the profile's own list).
            section.str("placeholder")?.let { placeholder ->
                return@mapNotNull buildJsonObject {
                    put("type", "placeholder"); put("sectionId", section.str("id")); put("title", section.str("title"))
                    putJsonObject("content") { put("placeholder", placeholder) }
                }
            }
            val refs = section["plugs"]!!.jsonArray.map { it.jsonPrimitive.content }.filter { allowed(it, age) }
            if (refs.isEmpty()) return@mapNotNull null
            val title = section.str("title")
            buildJsonObject {
                put("type", "included")
                put("id", section.str("id"))
                put("sectionId", section.str("id"))
                put("title", title)
                put("style", section.str("style"))
                putJsonObject("section") { put("type", section.str("style")); put("title", title) }
                putJsonObject("page") {
                    put("title", title)
                    putJsonArray("plugs") { refs.forEach { add(buildJsonObject { put("ref", it) }) } }
                }
                putJsonObject("included") {
                    put("title", title)
                    putJsonArray("plugs") { refs.mapNotNull { plug(it) }.forEach { add(it) } }
                }
            }
        }
        val title = page.str("title")
        return Reply.json(buildJsonObject {
            put("id", page.str("id"))
            // The layout: "default" (a list of sections) or "grid" (the page's plug section as a grid).
            put("type", page.str("layout") ?: "default")
            put("title", title)
            put("pageName", title)
            put("titleVisible", true)
            put("personalised", personalised)
            putJsonObject("analytics") {
                put("pageName", title); put("pageId", page.str("id")); put("source", "catalog"); put("kind", "page")
            }
            putJsonArray("buttons") {
                if (subpageId == null) for (s in page.list("subpages")) add(buildJsonObject {
                    put("title", s.str("title")); put("pageId", pageId); put("subpageId", s.str("id"))
                })
            }
            if (subpageId != null) putJsonObject("backButton") { put("title", parent.str("title")); put("pageId", pageId) }
            putJsonObject("topImages") {
                put("landscape", pageImage("page", page.str("id")!!))
                put("square", pageImage("page", page.str("id")!!))
            }
            put("sections", JsonArray(sections))
        })
    }

    /** Whether the plug [ref] may be shown to a viewer of [age] (no age: everything). */
    private fun allowed(ref: String, age: Int?): Boolean {
        if (age == null) return true
        val (kind, id) = ref.substringBefore('@').split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val limit = when (kind) {
            "program" -> catalog.program(id)?.int("ageLimit")
            "series" -> catalog.seriesById(id)?.int("ageLimit")
            "episode" -> catalog.episode(id)?.second?.int("ageLimit")
            else -> 0
        } ?: 0
        return limit <= age
    }

    /**
     * One plug (plug2.PlugDto shape, "type" discriminator) for a ref "kind:id", where kind is
     * program, series, episode, channel, live (the channel's current programme) or page.
     */
    private fun plug(ref: String): JsonObject? {
        // "kind:id@PT1M30S": a programme or episode plug that starts playing at that point.
        val (kind, target) = URLDecoder.decode(ref, "UTF-8").split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val (id, startTime) = target.split('@', limit = 2).let { it[0] to it.getOrNull(1) }
        return when (kind) {
            "program" -> catalog.program(id)?.let { p ->
                plugOf("standaloneProgram", p.str("title")!!, p.str("description"), "program", id, ref, p.str("description")) {
                    putJsonObject("standaloneProgram") { put("programId", id); startTime?.let { put("startTime", it) } }
                }
            }
            "episode" -> catalog.episode(id)?.let { (e, s) ->
                plugOf("episode", s.str("title")!!, "S${e.int("season")} E${e.int("number")}: ${e.str("title")}", "program", id, ref, s.str("description")) {
                    putJsonObject("episode") { put("programId", id); put("seriesId", s.str("id")); startTime?.let { put("startTime", it) } }
                }
            }
            "series" -> catalog.seriesById(id)?.let { s ->
                val seasons = catalog.seasons(s)
                plugOf("series", s.str("title")!!, "${seasons.size} seasons, ${seasons.values.sumOf { it.size }} episodes", "series", id, ref, s.str("description")) {
                    putJsonObject("series") { put("seriesId", id) }
                }
            }
            "channel" -> catalog.channel(id)?.let { c ->
                plugOf("channel", c.str("title")!!, c.str("title"), "channel", id, ref) {
                    putJsonObject("channel") { put("channelId", id) }
                }
            }
            "live" -> catalog.channel(id)?.let { c -> livePlug(c, now()) }
            "page" -> catalog.page(id)?.let { p ->
                plugOf("page", p.str("title")!!, null, "page", id, ref) { putJsonObject("page") { put("pageId", id) } }
            }
            else -> null
        }
    }

    private fun plugOf(
        type: String, title: String, subtitle: String?, imageKind: String, id: String, ref: String,
        description: String? = null,
        target: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit,
    ) = buildJsonObject {
        put("type", type)
        put("id", ref)
        put("title", title)
        if (subtitle != null) put("subtitle", subtitle)
        // The page mappers show the description under the title (logged when missing).
        if (description != null) put("description", description)
        put("image", pageImage(imageKind, id))
        put("backdropImage", pageImage(imageKind, id))
        putJsonObject("analytics") { put("contentId", id); put("contentSource", "catalog") }
        target()
    }

    // ---- live and schedules ----

    private fun now(): OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC)

    /** A channel's schedule for one day: each slot runs until the next slot starts. */
    private fun daySchedule(channel: JsonObject, date: LocalDate): List<Triple<OffsetDateTime, Duration, String>> {
        val slots = channel.list("schedule").map { LocalTime.parse(it.str("start")) to it.str("ref")!! }.sortedBy { it.first }
        return slots.mapIndexed { i, (start, ref) ->
            val begin = date.atTime(start).atOffset(ZoneOffset.UTC)
            val end = if (i + 1 < slots.size) date.atTime(slots[i + 1].first).atOffset(ZoneOffset.UTC)
            else date.plusDays(1).atTime(slots[0].first).atOffset(ZoneOffset.UTC)
            Triple(begin, Duration.between(begin, end), ref)
        }
    }

    private fun refTitle(ref: String): Triple<String, String?, String?> {
        val (kind, id) = ref.split(':', limit = 2).let { it[0] to it[1] }
        return when (kind) {
            "episode" -> catalog.episode(id)!!.let { (e, s) -> Triple("${s.str("title")}: ${e.str("title")}", id, s.str("id")) }
            else -> Triple(catalog.program(id)!!.str("title")!!, id, null)
        }
    }

    /** The channel's programme on air at [at], as a liveChannelProgram plug (LiveChannelProgramPlug shape). */
    private fun livePlug(channel: JsonObject, at: OffsetDateTime): JsonObject {
        val channelId = channel.str("id")!!
        val slot = daySchedule(channel, at.toLocalDate()).lastOrNull { !it.first.isAfter(at) }
            ?: daySchedule(channel, at.toLocalDate().minusDays(1)).last()
        val (title, programId, seriesId) = refTitle(slot.third)
        return plugOf("liveChannelProgram", channel.str("title")!!, title, "channel", channelId, "live:$channelId") {
            // plug.LivePlugDto (the /v4.5/live list) requires these two keys.
            put("description", title)
            putJsonObject("overlays") {
                put("showLiveBadge", true)
                putJsonObject("liveProgress") {
                    put("startTime", slot.first.toInstant().toString())
                    put("endTime", slot.first.plus(slot.second).toInstant().toString())
                    put("previewSeconds", 0)
                    put("duration", slot.second.toString())
                }
            }
            putJsonObject("liveChannelProgram") {
                put("channelId", channelId)
                put("programId", programId)
                put("seriesId", seriesId)
            }
        }
    }

    /** One live plug a channel whose programme on air now is allowed for [age]. */
    private fun livePlugs(age: Int?): JsonArray = JsonArray(
        catalog.channels.map { livePlug(it, now()) }
            .filter { plug -> allowed(plug["liveChannelProgram"]!!.jsonObject.str("programId")?.let { "program:$it" } ?: "", age) },
    )

    // ---- palettes ----

    private fun colorOf(kind: String, id: String): String? = when (kind) {
        "program" -> catalog.program(id)?.str("color") ?: catalog.episode(id)?.second?.str("color")
        "series" -> catalog.seriesById(id)?.str("color")
        "channel" -> catalog.channel(id)?.str("color")
        "page" -> catalog.page(id)?.str("color")
        "avatar" -> catalog.root.list("avatars").find { it.str("id") == id }?.str("color")
        else -> null
    }

    /** SelrilixApi.DefaultColors: {"default": {"base": palette}, "5": ..., "9": ..., "13": ..., "18": ...}. */
    private fun defaultColors(): JsonElement = buildJsonObject {
        putJsonObject("default") { put("base", palette(catalog.colors.str("default")!!)) }
        val groups = catalog.colors["ageGroups"]!!.jsonObject
        for ((age, color) in groups) putJsonObject(age) { put("base", palette(color.jsonPrimitive.content)) }
    }

    /** SelrilixApi.Colors: a palette derived from one base colour (#RRGGBB values only). */
    private fun palette(base: String): JsonObject {
        val white = "#FFFFFF"; val black = "#000000"; val grey = "#808080"
        val dark = mix(base, black, 0.7)
        return buildJsonObject {
            put("light", mix(base, white, 0.6))
            put("white", white)
            put("whiteMedium30", mix(white, base, 0.3))
            put("whiteDark30", mix(white, dark, 0.3))
            put("medium", mix(base, base, 0.0))
            put("mediumLight5", mix(base, white, 0.05))
            put("mediumLight10", mix(base, white, 0.10))
            put("mediumLight20", mix(base, white, 0.20))
            put("mediumDark40", mix(base, black, 0.4))
            put("medium75", mix(base, black, 0.25))
            put("dark", dark)
            put("dark75", mix(dark, black, 0.25))
            put("darkBlack50", mix(dark, black, 0.5))
            put("disabledOnMedium", mix(base, grey, 0.5))
            put("disabledOnDark", mix(dark, grey, 0.4))
        }
    }

    private fun mix(a: String, b: String, t: Double): String {
        val x = a.removePrefix("#").toInt(16); val y = b.removePrefix("#").toInt(16)
        fun ch(v: Int, s: Int) = (v shr s) and 0xFF
        val rgb = listOf(16, 8, 0).map { s -> Math.round(ch(x, s) * (1 - t) + ch(y, s) * t).toInt() }
        return "#%02X%02X%02X".format(rgb[0], rgb[1], rgb[2])
    }

    // ---- images ----

    private fun pageImage(kind: String, id: String): JsonObject = buildJsonObject {
        put("id", "$kind-$id")
        putJsonArray("webImages") {
            for (w in listOf(320, 960, 1920)) add(buildJsonObject {
                put("url", "$BASE/images/$kind/$id?width=$w"); put("width", w)
            })
        }
    }

    /** A 16:9 PNG filled with the entity's colour. */
    private fun image(kind: String, id: String, width: Int): Reply {
        val color = colorOf(kind, id) ?: return Reply.notFound("image $kind $id")
        val w = width.coerceIn(16, 1920)
        val img = BufferedImage(w, w * 9 / 16, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color(color.removePrefix("#").toInt(16))
        g.fillRect(0, 0, img.width, img.height)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return Reply(200, out.toByteArray(), "image/png")
    }
    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val (k, v) = it.split('=', limit = 2).let { p -> p[0] to p.getOrElse(1) { "" } }
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()
}
