/*
 * Exception type with no message or cause, signalling a network failure.
 */
package no.renrolor.coreui.error

class NetworkError : Exception()
