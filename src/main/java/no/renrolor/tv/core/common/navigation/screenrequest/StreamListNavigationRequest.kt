/*
 * Serializable ScreenRequestMobile singleton that carries no arguments, so every use is the same
 * request.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data object StreamListNavigationRequest : ScreenRequestMobile
