/*
 * A sealed IOException base, so subclasses must share this module and package.
 */
package no.renrolor.innlogging.library

import java.io.IOException

sealed class LoginStateInterceptorException : IOException()
