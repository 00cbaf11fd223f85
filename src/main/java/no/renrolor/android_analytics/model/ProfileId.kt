/*
 * Wraps a single profile identifier string in its own type.
 */
package no.renrolor.android_analytics.model

data class ProfileId(
    val id: String
)
