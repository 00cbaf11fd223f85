/*
 * Response of DeepLinkApi.resolve; DeepLinkHandler parses url into a Uri.
 */
package no.renrolor.innlogging.library.deeplink

data class ResolvedDeeplink(
    val url: String
)
