/*
 * A parameterless serializable target accepted as both a mobile and a TV screen request.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data object ChannelSelectorNavigationRequest : ScreenRequestMobile, ScreenRequestTv
