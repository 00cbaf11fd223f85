/*
 * Returns a value by index on each call: the EpgDetails serializer (0), a fresh random UUID string
 * (1), a list serializer over the sealed SearchSectionResults hierarchy (2), and Unit for 3, 4 and
 * any other index.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package epg

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import search.network.model.SearchSectionResults
import search.network.model.SearchSectionResults.Categories
import search.network.model.SearchSectionResults.Episodes
import search.network.model.SearchSectionResults.SeriesProgramsAndCollections
import search.network.model.TitleSearchDiscriminatorAnnotation
import java.util.UUID

/**
 * Produces the value selected by [index] each time it is invoked.
 */
class SearchSectionProvider(val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> EpgDetails.serializer()
        // Two calls give two different strings, so this value is not stable for the same index.
        1 -> UUID.randomUUID().toString()
        // Subclass classes and serializers are paired by array position, and
        // TitleSearchDiscriminatorAnnotation is passed as the class annotation of the sealed base.
        2 -> ListSerializer(
            SealedClassSerializer(
                "no.renrolor.tv.feature.search.network.model.SearchSectionResults",
                SearchSectionResults::class,
                arrayOf(Categories::class, Episodes::class, SeriesProgramsAndCollections::class),
                arrayOf(
                    Categories.serializer(),
                    Episodes.serializer(),
                    SeriesProgramsAndCollections.serializer()
                ),
                arrayOf(TitleSearchDiscriminatorAnnotation())
            )
        )
        3 -> Unit
        4 -> Unit
        else -> Unit
    }
}
