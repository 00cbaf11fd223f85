/*
 * Picks a value by index on each call: an object serializer for UnknownEpgEntry (0), a list
 * serializer for ImageDto (1), a thrown IllegalStateException (2), a list serializer over the
 * sealed SearchResultItem types (4), and Unit for 3 and every other index.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package epg

import common.UnknownEpgEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import no.renrolor.tv.core.common.ImageDto
import search.network.model.DiscriminatorAnnotation
import search.network.model.SearchResultItem
import search.network.model.SearchResultItem.SearchResultCollection
import search.network.model.SearchResultItem.SearchResultProgram
import search.network.model.SearchResultItem.SearchResultSeries

/**
 * Produces the value selected by [index] each time it is invoked.
 */
class SearchResultProvider(val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        // Serializes the single UnknownEpgEntry object under the given serial name, with
        // EpgEntryAnnotation passed as its class annotation.
        0 -> ObjectSerializer(
            "no.renrolor.tv.core.common.model.EpgEntry.Unknown",
            UnknownEpgEntry,
            arrayOf(EpgEntryAnnotation())
        )
        1 -> ListSerializer(ImageDto.serializer())
        // Index 2 returns no value; the exception propagates out of invoke to the caller.
        2 -> throw IllegalStateException("CompositionLocal LocalSeriesDimensions not present")
        3 -> Unit
        // The three subclasses and their serializers are paired by position, so both arrays must
        // list Collection, Program and Series in the same order.
        4 -> ListSerializer(
            SealedClassSerializer(
                "no.renrolor.tv.feature.search.network.model.SearchResultSeriesProgramsAndCollections",
                SearchResultItem::class,
                arrayOf(SearchResultCollection::class, SearchResultProgram::class, SearchResultSeries::class),
                arrayOf(
                    SearchResultCollection.serializer(),
                    SearchResultProgram.serializer(),
                    SearchResultSeries.serializer()
                ),
                arrayOf(DiscriminatorAnnotation())
            )
        )
        else -> Unit
    }
}
