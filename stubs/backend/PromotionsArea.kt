// Stand-in for the app's backend, the promotion hosts' area: GET /promotions/logon/launch/{app} (whether the
// login promotion may show at launch: PromotionsApi) and GET /{app} (the profile picker's rules, the minutes
// that must pass before the picker shows again on a cold start, a warm start or a deep link, with overrides
// for hours of the day: ProfilePickerApi), each from the catalog's "promotions" for that app; an app the
// catalog does not name answers 404.
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class PromotionsArea(private val catalog: Catalog) : Area {
    private val promotions: JsonObject? = catalog.root["promotions"]?.jsonObject

    override fun answer(call: Call): Reply? {
        if (call.method != "GET" || promotions == null) return null
        val seg = call.seg
        val reply = when {
            seg.size == 4 && seg.take(3) == listOf("promotions", "logon", "launch") ->
                promotions.list("logonAtLaunch").find { it.str("app") == seg[3] }
                    ?.let { app -> Reply.json(buildJsonObject { put("enabled", app["enabled"]!!) }) }
                    ?: Reply.notFound("launch promotion of ${seg[3]}")
            seg.size == 1 -> promotions.list("profilePickerRules").find { it.str("app") == seg[0] }
                ?.let { rules -> Reply.json(JsonObject(rules - "app")) }
            else -> null
        }
        reply?.let { println("Stand-in promotions: ${call.path} -> ${it.status}") }
        return reply
    }
}
