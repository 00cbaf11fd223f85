/*
 * Holds the next login step's URL and an optional abort URL.
 */
package no.renrolor.innlogging.library.magic

internal data class NextStep(val nextStepUrl: String, val abortUrl: String?)
