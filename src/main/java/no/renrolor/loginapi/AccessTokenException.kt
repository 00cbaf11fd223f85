/*
 * Exception subclass with no message or cause; its type alone identifies the error.
 */
package no.renrolor.loginapi

class AccessTokenException: Exception()
