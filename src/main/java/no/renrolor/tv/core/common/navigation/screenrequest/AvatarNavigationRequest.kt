/*
 * A serializable mobile request for a profile, with an optional follow-up target that defaults to
 * null and a flag that defaults to false.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data class AvatarNavigationRequest(
    val profileId: String,
    val navigationTargetAfterSelection: ScreenRequestMobile? = null,
    val showBranoTec: Boolean = false,
) : ScreenRequestMobile
