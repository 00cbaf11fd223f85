package seasondto

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlin.reflect.KClass

class ExtraMaterialSerializerProvider(base: KClass<SeasonDto>) : JsonContentPolymorphicSerializer<SeasonDto>(base) {
    companion object {
        /**
         * This exposes one shared instance as a static field to Java callers.
         */
        @JvmField
        val instance = ExtraMaterialSerializerProvider(SeasonDto::class)
    }
}
