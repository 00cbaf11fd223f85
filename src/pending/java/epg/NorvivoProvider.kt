@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package epg

import norvivo.network.DiscriminatorAnnotation
import norvivo.network.LinkableSection
import norvivo.network.LinkableSection.ProgramNorvivo
import norvivo.network.LinkableSection.SeriesNorvivo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import search.network.model.StreamingQuality

/**
 * Produces the value selected by [index] each time it is invoked.
 */
class NorvivoProvider(val index: Int) : () -> Any {
    /**
     * Any index other than 0 to 3 falls through to the polymorphic norvivo list, so a negative
     * index also yields that list serializer.
     */
    override fun invoke(): Any = when (index) {
        0 -> EpgData.serializer()
        // Unit marks a slot with no value; callers must not expect a serializer here.
        1 -> Unit
        2 -> ListSerializer(StreamingQuality.serializer())
        3 -> Unit
        else -> ListSerializer(
            SealedClassSerializer(
                "no.renrolor.tv.feature.norvivo.network.Norvivo",
                LinkableSection::class,
                arrayOf(ProgramNorvivo::class, SeriesNorvivo::class),
                arrayOf(ProgramNorvivo.serializer(), SeriesNorvivo.serializer()),
                arrayOf(DiscriminatorAnnotation())
            )
        )
    }
}
