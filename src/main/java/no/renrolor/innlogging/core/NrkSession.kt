/*
 * Holds a session id; LoginNavigation reads one from LoginService when it is built.
 */
package no.renrolor.innlogging.core

data class NrkSession(val id: String)
