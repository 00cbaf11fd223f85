package no.renrolor.innlogging.library.magic

import L9.o_2

/**
 * An adapter class is generated for this type rather than built by reflection.
 */
@o_2(generateAdapter = true)
data class ActivationCodeResponse(
    val requiresResidencyVerification: Boolean,
    val activationData: ActivationData
)
