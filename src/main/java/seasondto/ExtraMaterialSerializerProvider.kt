package seasondto

import fc.h_2
import kotlin.reflect.KClass

class ExtraMaterialSerializerProvider(base: KClass<SeasonDto>) : h_2<SeasonDto>(base) {
    companion object {
        /**
         * This exposes one shared instance as a static field to Java callers.
         */
        @JvmField
        val instance = ExtraMaterialSerializerProvider(SeasonDto::class)
    }
}
