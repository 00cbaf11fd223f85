package no.renrolor.innlogging.library

/**
 * The backend rejected the refresh token; LoginError maps it to LoginError.InvalidGrant.
 */
class InvalidGrantException : LoginStateInterceptorException()
