/*
 * Configures a kotlinx.serialization JsonBuilder so decoding skips unknown keys instead of
 * failing.
 */
package app.catalog.network

import kotlinx.serialization.json.JsonBuilder

class ProgramJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(config: JsonBuilder) {
        config.ignoreUnknownKeys = true
    }
}
