package no.renrolor.innlogging.library.magic

import L9.o_2

/**
 * An adapter is generated for this type rather than built by reflection.
 */
@o_2(generateAdapter = true)
data class Activator(
    val identifier: String,
    val verifier: String
)
