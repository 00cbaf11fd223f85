/*
 * Body of the verify call, in which both URLs may be absent.
 */
package no.renrolor.innlogging.library.magic

internal data class VerifyResponse(val nextStepUrl: String?, val abortUrl: String?)
