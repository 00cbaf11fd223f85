/*
 * Server reply pairing ActivationData with a residency-verification flag, parsed by
 * ActivationCodeResponseJsonAdapter.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationCodeResponse(
    val requiresResidencyVerification: Boolean,
    val activationData: ActivationData
)
