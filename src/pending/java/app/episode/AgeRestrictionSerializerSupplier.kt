// The serializer constructors used here are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.episode

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import pages.models.IncludedSection
import series.model.AgeRestriction
import series.model.AgeRestrictionAccessAllowed
import series.model.AgeRestrictionAccessDenied

/**
 * Returns, on each invoke, the value chosen by the index w fixed at construction; the result is
 * typed Any, so the caller casts it to what that index yields.
 */
class AgeRestrictionSerializerSupplier(@JvmField val w: Int) : () -> Any {
  public override operator fun invoke(): Any = when (w) {
    // Pairs subclasses and subclassSerializers by position, so both arrays must keep the same
    // order and length.
    0 -> SealedClassSerializer<AgeRestriction>(serialName = "no.renrolor.tv.library.series.data.network.model.common.AgeRestriction", baseClass = AgeRestriction::class, subclasses = arrayOf<KClass<out AgeRestriction>>(AgeRestrictionAccessAllowed::class, AgeRestrictionAccessDenied::class), subclassSerializers = arrayOf<KSerializer<out AgeRestriction>>(AgeRestrictionAccessAllowed.serializer(), AgeRestrictionAccessDenied.serializer()), classAnnotations = arrayOf<Annotation>(AccessDiscriminator()))
    // Index 1 yields Unit; every other index, negatives included, gets the PlugSize serializer.
    1 -> Unit
    else -> IncludedSection.Included.PlugSize.serializer()
  }
}
