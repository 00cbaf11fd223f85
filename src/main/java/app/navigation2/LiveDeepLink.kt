package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Placeholder name must match the route's channel id argument.
 */
internal val LiveDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "nrktv://live/{channelId}"
}
