package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonClass

/**
 * Pairs an identifier with a verifier; read by ActivatorJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class Activator(
    val identifier: String,
    val verifier: String
)
