/*
 * Pairs a consent terms string with a flag saying whether it can be postponed.
 */
package app.profile.data

data class Consent(
    val terms: String,
    val canPostpone: Boolean
)
