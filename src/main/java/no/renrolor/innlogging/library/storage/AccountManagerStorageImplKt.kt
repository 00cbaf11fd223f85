/*
 * Preference keys for the fallback flag and the fallback refresh token.
 */
package no.renrolor.innlogging.library.storage

internal const val ACCOUNT_MANAGER_FALLBACK =
    "ACCOUNT_MANAGER_FALLBACK"
internal const val FALLBACK_REFRESH_TOKEN_KEY = "FALLBACK_REFRESH_TOKEN_KEY"
