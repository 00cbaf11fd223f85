/*
 * Serializable mobile overlay request whose only state is the wrapped player request.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data class CheckPlayabilityNavigationRequest(
    val playerNavigationRequest: PlayerNavigationRequest,
) : ScreenRequestOverlayMobile
