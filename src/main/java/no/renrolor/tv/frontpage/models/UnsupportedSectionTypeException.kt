/*
 * Exception type that carries only a message, with no cause or extra fields.
 */
package no.renrolor.tv.frontpage.models

class UnsupportedSectionTypeException(message: String) : Exception(message)
