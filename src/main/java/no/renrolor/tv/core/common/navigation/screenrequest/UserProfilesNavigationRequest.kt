/*
 * Serializable navigation request holding a nested follow-up screen request, a startup flag that
 * defaults to false, and optional text.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data class UserProfilesNavigationRequest(
    val navigationTargetAfterSelection: ScreenRequestMobile,
    val isInStartupMode: Boolean = false,
    val profileLoggedOutText: String? = null,
) : ScreenRequestMobile
