/*
 * Builds, on each call, one of three values chosen by an integer variant: a list serializer for
 * ImageDto, Unit, or a sealed-class serializer for AgeRestriction with two subclasses. The
 * JsonClassDiscriminator annotation makes JSON read and write the subtype under the "access" key
 * instead of the format's default key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package seasondto

import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlin.reflect.KClass
import no.renrolor.tv.core.common.ImageDto
import series.model.AgeRestriction
import series.model.AgeRestrictionAccessAllowed
import series.model.AgeRestrictionAccessDenied

// The variant selects which value is built
class AgeRestrictionProvider(
    val variant: Int
) : Function0<Any> {
    /**
     * Any variant other than 0 or 1, negatives included, gives the sealed serializer, whose
     * subclass and serializer arrays are paired by position; variant 1 returns Unit, not a
     * serializer.
     */
    override fun invoke(): Any = when (variant) {
        0 -> ListSerializer(ImageDto.serializer())
        1 -> Unit
        else -> SealedClassSerializer(
            "no.renrolor.tv.library.series.data.network.model.common.AgeRestriction",
            AgeRestriction::class,
            arrayOf<KClass<out AgeRestriction>>(
                AgeRestrictionAccessAllowed::class,
                AgeRestrictionAccessDenied::class
            ),
            arrayOf<KSerializer<out AgeRestriction>>(
                AgeRestrictionAccessAllowed.serializer(),
                AgeRestrictionAccessDenied.serializer()
            ),
            arrayOf<Annotation>(
                JsonClassDiscriminator("access")
            )
        )
    }
}
