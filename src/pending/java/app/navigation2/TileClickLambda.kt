/*
 * Returns a value chosen by variant: 0 builds an object serializer for the TordaDex singleton, 1
 * builds a list serializer of MostPopularPlugResponse items, 2 returns Unit, and 3 calls
 * StateFactory.create with MenuDestination.Home. Any other variant builds an enum serializer for
 * SeriesPlug.SeriesType. The file-level suppression gives access to kotlinx.serialization internal
 * helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import app.menu.MenuDestination
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.TordaDex
import no.renrolor.tv.feature.pages.network.models.plug.SeriesPlug
import search.network.model.MostPopularPlugResponse
import search.network.model.MostPopularSectionClassDiscriminator
import state.StateFactory

@OptIn(InternalSerializationApi::class)
internal class TileClickLambda(val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (variant) {
            // Serializer for the TordaDex singleton, with no annotations.
            0 -> ObjectSerializer(
                "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.TordaDex",
                TordaDex,
                arrayOf()
            )
            // Each list element is decoded polymorphically as Episode, Program or Series.
            // Subclasses and serializers are paired by index, and a
            // MostPopularSectionClassDiscriminator instance is passed as the class annotations.
            1 -> ListSerializer(
                SealedClassSerializer(
                    "no.renrolor.tv.feature.search.network.model.MostPopularPlugResponse",
                    MostPopularPlugResponse::class,
                    arrayOf(
                        MostPopularPlugResponse.Episode::class,
                        MostPopularPlugResponse.Program::class,
                        MostPopularPlugResponse.Series::class
                    ),
                    arrayOf(
                        MostPopularPlugResponse.Episode.Serializer.INSTANCE,
                        MostPopularPlugResponse.Program.Serializer.INSTANCE,
                        MostPopularPlugResponse.Series.Serializer.INSTANCE
                    ),
                    arrayOf<Annotation>(MostPopularSectionClassDiscriminator())
                )
            )
            2 -> Unit
            3 -> StateFactory.create(MenuDestination.Home)
            else -> createAnnotatedEnumSerializer(
                "no.renrolor.tv.feature.pages.network.models.plug.SeriesPlug.SeriesType",
                SeriesPlug.SeriesType.values(),
                arrayOf("sequential", "news", "standard", "umbrella"),
                arrayOf(null, null, null, null)
            )
        }
}
