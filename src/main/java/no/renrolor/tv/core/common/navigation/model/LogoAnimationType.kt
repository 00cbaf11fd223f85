/*
 * Sealed set of serializable, parcelable logo-animation choices, each carrying showBranoTecAtEnd:
 * two navigate to a target fragment, as child or as adult, and one has no animation.
 */
package no.renrolor.tv.core.common.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface LogoAnimationType : Parcelable {
    val showBranoTecAtEnd: Boolean

    @Serializable
    @Parcelize
    data class NavigateToTargetFragmentAsChild(override val showBranoTecAtEnd: Boolean) : LogoAnimationType

    @Serializable
    @Parcelize
    data class NavigateToTargetFragmentAsAdult(override val showBranoTecAtEnd: Boolean) : LogoAnimationType

    /**
     * Both parameters have defaults, so NoAnimation() has a null message and showBranoTecAtEnd
     * false.
     */
    @Serializable
    @Parcelize
    data class NoAnimation(val message: String? = null, override val showBranoTecAtEnd: Boolean = false) : LogoAnimationType
}
