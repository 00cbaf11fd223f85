/*
 * Pairs a user agent with a base URL for an HTTP client.
 */
package no.renrolor.innlogging.library.model

import no.renrolor.innlogging.core.UserAgent

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Encapsulates http client properties
 */
class HttpConfiguration(
    val userAgent: UserAgent,
    val baseUrl: String
) {

    init {
        // toHttpUrl throws IllegalArgumentException on a malformed URL, so a bad baseUrl fails at
        // construction.
        baseUrl.toHttpUrl()
    }

    companion object {
        val DEFAULT_PROFILE = HttpConfiguration(TEST_USER_AGENT, "https://profile.example")
        val DEFAULT_LOGIN = HttpConfiguration(TEST_USER_AGENT, "https://login.example")
    }
}
