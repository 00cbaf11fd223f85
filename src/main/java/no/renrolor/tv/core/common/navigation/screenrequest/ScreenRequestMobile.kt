/*
 * Serializable sealed root for mobile screen requests; implementers inherit a false single-top
 * flag unless they override it.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
sealed interface ScreenRequestMobile {
    val isSingleTopRequestType: Boolean get() = false
}
