/*
 * Sets up a kotlinx.serialization Json builder. Unknown keys are ignored, and FloatingPromotion
 * values whose type is not registered are decoded through PagesSerializerProvider.
 */
package app.json.config

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import no.renrolor.tv.feature.pages.network.PagesSerializerProvider
import pages.models.FloatingPromotion

class JsonConfigurer : Function1<JsonBuilder, Unit> {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true

        val contextual = SerializersModule {
            polymorphicDefaultDeserializer(FloatingPromotion::class, PagesSerializerProvider)
        }
        // This assignment replaces any serializers module that was set on the builder earlier.
        builder.serializersModule = contextual
    }
}
