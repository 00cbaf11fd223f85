/*
 * Carries a root-relative X/Y position and an animation start delay, parcelable and serializable
 * for navigation arguments.
 */
package no.renrolor.tv.core.common.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AvatarKeyTransitionInfo(
    val posInRootX: Float,
    val posInRootY: Float,
    val animStartDelay: Int
) : Parcelable
