/*
 * Three activation strings, all required; ActivationDataJsonAdapter rejects missing or null ones.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationData(
    val activationCode: String,
    val activatorIdentifier: String,
    val activatorChallenge: String
)
