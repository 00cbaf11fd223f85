/*
 * Exception type with no message or cause, so only its class identifies it.
 */
package no.renrolor.tv.frontpage.models

class InvalidSectionException : Exception()
