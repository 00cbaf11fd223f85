/*
 * Wraps another ScreenRequestMobile in a request that is itself one, so wrappers can nest.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data class SafeForUserNavigationRequest(
    val navigationRequest: ScreenRequestMobile,
) : ScreenRequestMobile
