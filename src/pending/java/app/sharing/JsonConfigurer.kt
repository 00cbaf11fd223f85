package app.sharing

import kotlinx.serialization.json.JsonBuilder

internal class JsonConfigurer : Function1<JsonBuilder, Unit> {

    /**
     * Sets the single flag b on the builder and changes nothing else.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.b = true
    }
}
