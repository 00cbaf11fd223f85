// Stand-in for the app's backend, headliners area: GET /tv/headliners/default, the programmes and
// series that the TV home screen's preview channel shows. They are the plugs of the catalog's
// featured sections (every page and subpage), each as a headliner of type "program" or "series"
// with the placeholder images of BackendServer.kt; with an age given, those above it are left out.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class HeadlinerArea(private val catalog: Catalog) : Area {
    override fun answer(call: Call): Reply? {
        if (call.method != "GET" || call.path != "/tv/headliners/default") return null
        val age = call.query["age"]?.toIntOrNull()
        val refs = catalog.pages.flatMap { listOf(it) + it.list("subpages") }
            .flatMap { it.list("sections") }
            .filter { it.str("style") == "featured" }
            .flatMap { section -> section["plugs"]!!.jsonArray.map { it.jsonPrimitive.content } }
            .distinct()
        return Reply.json(buildJsonObject {
            putJsonArray("headliners") { refs.mapNotNull { headliner(it, age) }.forEach { add(it) } }
        })
    }

    /** The headliner for a plug ref "program:id" or "series:id"; null for other kinds, unknown ids and those above [age]. */
    private fun headliner(ref: String, age: Int?): JsonObject? {
        val (kind, id) = ref.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val entry = when (kind) {
            "program" -> catalog.program(id)
            "series" -> catalog.seriesById(id)
            else -> null
        } ?: return null
        if (age != null && (entry.int("ageLimit") ?: 0) > age) return null
        return buildJsonObject {
            put("type", kind)
            put("contentId", id)
            put("title", entry.str("title"))
            put("subTitle", entry.str("description") ?: "")
            putJsonArray("images") {
                for (w in listOf(320, 960, 1920)) add(buildJsonObject {
                    put("uri", "http://localhost:8000/images/$kind/$id?width=$w"); put("width", w)
                })
            }
        }
    }
}
