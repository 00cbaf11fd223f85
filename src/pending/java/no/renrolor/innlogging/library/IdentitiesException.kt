package no.renrolor.innlogging.library

/**
 * Wraps the cause as a UserStateException.
 */
class IdentitiesException(e: Throwable) : UserStateException(e)
