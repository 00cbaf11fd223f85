/*
 * Configures a JsonBuilder through with so decoding skips unknown keys instead of failing.
 */
package app.catalog.network

import kotlinx.serialization.json.JsonBuilder

class SeriesJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(config: JsonBuilder) = with(config) {
        ignoreUnknownKeys = true
    }
}
