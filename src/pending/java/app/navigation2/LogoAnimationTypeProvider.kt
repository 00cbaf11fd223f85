/*
 * Returns a value chosen by variant: 0 builds the polymorphic serializer for the sealed
 * LogoAnimationType, and any other variant returns the result of
 * androidx.compose.foundation.b_2.a().
 */
package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

@OptIn(InternalSerializationApi::class)
internal class LogoAnimationTypeProvider(val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (variant) {
            // The empty trailing array means no class annotations, and the subclass and serializer
            // arrays must keep matching positions.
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
            else -> androidx.compose.foundation.b_2.a()
        }
}
