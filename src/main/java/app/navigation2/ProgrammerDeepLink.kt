/*
 * Matches nrktv programmer urls with one segment, captured as the pageId argument.
 */
package app.navigation2

import androidx.navigation.NavDeepLinkDslBuilder

internal val ProgrammerDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "nrktv://programmer/{pageId}"
}
