/*
 * Returns a value chosen by index. Index 0 throws the missing-dimensions error and 1 builds an
 * object serializer. Index 2 builds a list serializer of Section.Item, and any other index builds
 * a list serializer of the sealed SectionDto with its CardsSection and PlugSection subclasses. The
 * file-level suppression lets the code construct kotlinx.serialization's internal ObjectSerializer
 * and SealedClassSerializer directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme

import app.common.Section
import app.navigation2.AppUpdateTestNavigationModelPortable
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.serializer
import pages.models.CardsSection
import pages.models.PlugSection
import pages.models.SectionDto
import pages.models.TypeDiscriminatorAnnotation

// Shared factory: index 0 is the LocalNrkDimensions default, the others build serializers.
class LocalValueProvider(val index: Int) : () -> Any {
  /**
   * Negative indices and anything above 2 fall to the else branch and get the SectionDto list
   * serializer.
   */
  override fun invoke(): Any = when (index) {
    0 -> {
      error("CompositionLocal LocalNrkDimensions not present")
    }
    // The serial name passed here identifies the object in encoded data.
    1 -> ObjectSerializer(
      "no.renrolor.tv.core.common.navigation.model.AppUpdateTestNavigationModelPortable",
      AppUpdateTestNavigationModelPortable,
      arrayOf()
    )
    2 -> ListSerializer(serializer<Section.Item>())
    else -> ListSerializer(
      SealedClassSerializer(
        "no.renrolor.tv.feature.pages.network.models.SectionDto",
        SectionDto::class,
        arrayOf(CardsSection::class, PlugSection::class),
        arrayOf(serializer<CardsSection>(), serializer<PlugSection>()),
        arrayOf(TypeDiscriminatorAnnotation())
      )
    )
  }
}
