package no.renrolor.innlogging.library.magic

import L9.o_2

@o_2(generateAdapter = true)
data class ActivationData(
    val activationCode: String,
    val activatorIdentifier: String,
    val activatorChallenge: String
)
