/*
 * Returns a value chosen by index, built anew on each call: list serializers for EpgImage (0) and
 * Item (2), a sealed AgeRestriction serializer (1), a random UUID string (3), and the result of
 * StateFactory.create(false) for any other index.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package epg

import app.episode.AccessClassDiscriminator
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import search.network.model.Item
import series.model.AgeRestriction
import series.model.KnownAgeRestriction
import series.model.OtherAgeRestriction
import state.StateFactory
import java.util.UUID

/**
 * Produces the value selected by [index] each time it is invoked.
 */
class AgeRestrictionProvider(val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ListSerializer(EpgImage.serializer())
        // Subclasses and their serializers are matched by array position, so KnownAgeRestriction
        // and OtherAgeRestriction must stay in the same order in both arrays.
        1 -> SealedClassSerializer(
            "no.renrolor.tv.library.series.data.network.model.common.AgeRestriction",
            AgeRestriction::class,
            arrayOf(KnownAgeRestriction::class, OtherAgeRestriction::class),
            arrayOf(KnownAgeRestriction.serializer(), OtherAgeRestriction.serializer()),
            arrayOf(AccessClassDiscriminator())
        )
        2 -> ListSerializer(Item.serializer())
        3 -> UUID.randomUUID().toString()
        else -> StateFactory.create(false)
    }
}
