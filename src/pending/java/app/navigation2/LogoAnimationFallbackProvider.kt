/*
 * Returns a serializer chosen by variant. Variant 0 builds the polymorphic serializer for the
 * sealed LogoAnimationType from the three subclasses' Serializer.INSTANCE objects, with no class
 * annotations. Any other variant builds a list serializer for PlugImage.ImageWeb elements.
 */
package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.feature.pages.network.models.plug.PlugImage

@OptIn(InternalSerializationApi::class)
class LogoAnimationFallbackProvider(val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (variant) {
            // Subclasses and serializers are matched by index, so a new LogoAnimationType subclass
            // must go at the same position in both arrays; the serial name string identifies the
            // base type in encoded data.
            0 -> SealedClassSerializer(
                "no.renrolor.tv.core.common.navigation.model.LogoAnimationType",
                LogoAnimationType::class,
                arrayOf(
                    LogoAnimationType.NavigateToTargetFragmentAsAdult::class,
                    LogoAnimationType.NavigateToTargetFragmentAsChild::class,
                    LogoAnimationType.NoAnimation::class
                ),
                arrayOf(
                    LogoAnimationType.NavigateToTargetFragmentAsAdult.Serializer.INSTANCE,
                    LogoAnimationType.NavigateToTargetFragmentAsChild.Serializer.INSTANCE,
                    LogoAnimationType.NoAnimation.Serializer.INSTANCE
                ),
                arrayOf()
            )
            else -> ListSerializer(PlugImage.ImageWeb.ImageWebSerializer.INSTANCE)
        }
}
