/*
 * Signals that no profile id was available, wrapping the given cause.
 */
package no.renrolor.android_analytics.mapper

class MissingProfileIdException(
    throwable: Throwable,
) : Exception(throwable)
