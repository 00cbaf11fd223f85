/*
 * Sets a kotlinx.serialization Json builder to parse input leniently.
 */
package app.promotions

import kotlinx.serialization.json.JsonBuilder

internal class JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.isLenient = true
    }
}
