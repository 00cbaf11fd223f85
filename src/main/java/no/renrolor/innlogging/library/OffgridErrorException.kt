package no.renrolor.innlogging.library

/**
 * The login backend could not be reached; LoginError maps it to LoginError.Offgrid.
 */
class OffgridErrorException : LoginStateInterceptorException()
