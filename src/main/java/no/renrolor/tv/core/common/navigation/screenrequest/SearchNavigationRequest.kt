/*
 * One serializable search request object, usable as both a TV and a mobile screen request, keeping
 * the default single-top flag.
 */
package no.renrolor.tv.core.common.navigation.screenrequest

import kotlinx.serialization.Serializable

@Serializable
data object SearchNavigationRequest : ScreenRequestTv, ScreenRequestMobile
