package no.renrolor.innlogging.core.secret

/**
 * A class used for manipulating Nonce (A Number ONCE) values.
 */
data class Nonce(val current: String)
