/*
 * Serializable mobile screen request with no arguments; as a data object it is a single instance.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data object ChromecastControllerNavigationRequest : ScreenRequestMobile
