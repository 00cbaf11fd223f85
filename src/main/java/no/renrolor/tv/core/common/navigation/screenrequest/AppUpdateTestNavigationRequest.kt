/*
 * A parameterless serializable navigation target that is valid only as a mobile screen request.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data object AppUpdateTestNavigationRequest : ScreenRequestMobile
