/*
 * Activation code with an optional list of Activator entries, which may be null.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodePollData(
    val activationCode: String,
    val activators: List<Activator>?
)
