/*
 * Deep link returned by DeepLinkApi: two URL strings and an expiry.
 */
package no.renrolor.innlogging.library.deeplink

data class DeepLink(
    val urlComplete: String,
    val url: String,
    val expiry: Long
)
