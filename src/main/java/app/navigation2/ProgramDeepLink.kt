/*
 * Matches nrktv program urls, mapping the t and autoplay query values to the startTime and
 * autoplay arguments.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal val ProgramDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "nrktv://program/{prfId}?t={startTime}&autoplay={autoplay}"
}
