package app.sharing

import kotlinx.serialization.json.JsonBuilder

internal class JsonConfigurer : Function1<JsonBuilder, Unit> {

    /**
     * Sets only ignoreUnknownKeys, so response fields without a matching property are skipped.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
