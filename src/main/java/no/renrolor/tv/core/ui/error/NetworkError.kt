/*
 * Exception with no message or cause; only its type distinguishes it.
 */
package no.renrolor.tv.core.ui.error

class NetworkError : Exception()
