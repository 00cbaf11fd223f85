/*
 * A plain Throwable subtype with no message or cause.
 */
package no.renrolor.tv.core.common

class CoroutineException : Throwable()
