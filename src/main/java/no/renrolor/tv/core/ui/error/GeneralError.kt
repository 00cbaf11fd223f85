/*
 * Exception with no message or cause, distinguished only by its class.
 */
package no.renrolor.tv.core.ui.error

class GeneralError : Exception()
