/*
 * Exception subclass carrying no message, cause or extra fields.
 */
package no.renrolor.tv.core.common

class RequireNotNullException : Exception()
