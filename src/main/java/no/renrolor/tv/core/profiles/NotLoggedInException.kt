/*
 * An exception with no message or cause, so its type alone carries the meaning.
 */
package no.renrolor.tv.core.profiles

class NotLoggedInException : Exception()
