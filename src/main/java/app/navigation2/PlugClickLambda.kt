/*
 * Returns a value built on demand, chosen by variant: variant 0 builds a polymorphic serializer
 * for the sealed LogoAnimationType, and every other variant returns Unit.
 */
package app.navigation2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

@OptIn(InternalSerializationApi::class)
class PlugClickLambda(val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (variant) {
            // The subclass array and the serializer array are matched by position, so the three
            // entries must stay in the same order in both arrays.
            0 -> SealedClassSerializer(
                "no.renrolor.tv.core.common.navigation.model.LogoAnimationType",
                LogoAnimationType::class,
                arrayOf(
                    LogoAnimationType.NavigateToTargetFragmentAsAdult::class,
                    LogoAnimationType.NavigateToTargetFragmentAsChild::class,
                    LogoAnimationType.NoAnimation::class
                ),
                arrayOf(
                    LogoAnimationType.NavigateToTargetFragmentAsAdult.serializer(),
                    LogoAnimationType.NavigateToTargetFragmentAsChild.serializer(),
                    LogoAnimationType.NoAnimation.serializer()
                )
            )
            1 -> Unit
            else -> Unit
        }
}
