/*
 * Returns a value chosen by variant: 0 builds an object serializer for the
 * SettingsNavigationModel.Main singleton, 1 returns Unit, 2 returns the Pages serializer, and 3
 * throws IllegalStateException naming a missing LocalSavedStateRegistryOwner. Any other variant
 * builds a sealed-class serializer for LegalAgeBody. The file-level suppression lets the code
 * reach kotlinx.serialization internals such as ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation2

import app.pages.models.Pages
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import series.model.ClassDiscriminatorAnnotation
import series.model.LegalAgeBody
import series.model.LegalAgeExempts
import series.model.LegalAgeRated

@OptIn(InternalSerializationApi::class)
internal class LegalAgeSerializerProvider(val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (variant) {
            0 -> ObjectSerializer(
                "no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel.Main",
                SettingsNavigationModel.Main,
                arrayOf()
            )
            1 -> Unit
            2 -> Pages.PagesSerializerHolder.Companion.serializer()
            3 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            else -> SealedClassSerializer(
                "no.renrolor.tv.library.series.data.network.model.common.LegalAgeBody",
                LegalAgeBody::class,
                arrayOf(LegalAgeExempts::class, LegalAgeRated::class),
                arrayOf(LegalAgeExempts.Serializer.INSTANCE, LegalAgeRated.Serializer.INSTANCE),
                arrayOf<Annotation>(ClassDiscriminatorAnnotation())
            )
        }
}
