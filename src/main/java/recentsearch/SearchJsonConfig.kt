/*
 * Makes decoding skip JSON keys that match no property, instead of failing.
 */
package recentsearch

import kotlinx.serialization.json.JsonBuilder
import kotlin.jvm.functions.Function1

class SearchJsonConfig : Function1<JsonBuilder, Unit> {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.apply {
            ignoreUnknownKeys = true
        }
    }
}
