package no.renrolor.innlogging.library.magic

import L9.o_2

/**
 * The activators list is nullable, unlike the required activation code.
 */
@o_2(generateAdapter = true)
data class CodePollData(
    val activationCode: String,
    val activators: List<Activator>?
)
