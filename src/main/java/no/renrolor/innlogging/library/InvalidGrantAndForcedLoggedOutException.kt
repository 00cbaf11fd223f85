package no.renrolor.innlogging.library

/**
 * The backend rejected the refresh token and logged the user out; LoginError maps it to
 * LoginError.InvalidGrantAndForcedLogged.
 */
class InvalidGrantAndForcedLoggedOutException : LoginStateInterceptorException()
