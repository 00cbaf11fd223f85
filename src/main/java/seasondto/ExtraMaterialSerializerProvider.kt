/*
 * Picks which concrete ExtraMaterial model decodes each JSON object, judging only by its
 * seasonType and seriesType before any field is read. ExtraMaterial's @Serializable annotation
 * routes decoding here.
 */
package seasondto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ExtraMaterialSerializerProvider : JsonContentPolymorphicSerializer<ExtraMaterial>(ExtraMaterial::class) {

    /**
     * Extra material is told apart by its seasonType; other seasons by the seriesType of their
     * series.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ExtraMaterial> {
        // jsonObject throws if the element is not a JSON object.
        val json = element.jsonObject
        return when {
            // "ExtraMaterial" or "EXTRAMATERIAL" both match; a missing or null seasonType gives
            // null, and null.equals("extramaterial") is false, so the next branch is tried.
            json["seasonType"]?.jsonPrimitive?.contentOrNull.equals("extramaterial", ignoreCase = true) -> ExtraMaterialDto.serializer()
            // This test is case-sensitive: "Sequential" or a missing seriesType falls through to
            // StandardNewsSeasonDto.
            json["seriesType"]?.jsonPrimitive?.contentOrNull == "sequential" -> SequentialSeasonDto.SequentialSeasonDtoSerializer
            else -> StandardNewsSeasonDto.serializer()
        }
    }
    /**
     * JvmField exposes one shared instance to Java callers as a plain static field.
     */
    companion object {
        @JvmField
        val instance = ExtraMaterialSerializerProvider()
    }
}
